package unnamed;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.reflect.Field;

public final class ReflectedField {
  public final Field field;

  public ReflectedField(Field field) {
    // The field goes through $Gson$Preconditions.checkNotNull before it is stored.
    $Gson$Preconditions.checkNotNull(field);
    this.field = field;
  }
}
