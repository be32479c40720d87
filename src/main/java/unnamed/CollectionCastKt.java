/*
 * Casts an object to a List with Kotlin-style cast errors: castToMutableList first rejects any
 * value that is a MutableListMarker, and every ClassCastException raised here is routed through
 * rethrowCast, which passes it to ThrowableUtil.sanitizeStackTrace with this class's name.
 */
package unnamed;

import java.util.List;

public class CollectionCastKt {
  public static final List castToMutableList(final Object value) {
    if (value instanceof MutableListMarker) {
      throwClassCast(value, "kotlin.collections.MutableList");
    }
    return castList(value);
  }
  
  public static final List castList(final Object value) {
    try {
      return (List) value;
    } catch (ClassCastException ex) {
      throw rethrowCast(ex);
    }
  }
  
  public static final <T extends Throwable> T withTrace(T throwable) {
    return ThrowableUtil.sanitizeStackTrace(throwable, CollectionCastKt.class.getName());
  }
  
  public static final ClassCastException rethrowCast(ClassCastException exception) {
    // Always throws rather than returning; the declared return type lets callers write throw
    // rethrowCast(...) so the compiler sees the branch end.
    throw withTrace(exception);
  }
  
  public static final void throwClassCast(Object value, String className) {
    // The message names the value's runtime class, or the word null for a null value, followed by
    // the target type name.
    if (value == null) {
      value = "null";
    } else {
      value = value.getClass().getName();
    }
    throwCastError(value + " cannot be cast to " + className);
  }
  
  public static final void throwCastError(String message) {
    throw rethrowCast(new ClassCastException(message));
  }
}
