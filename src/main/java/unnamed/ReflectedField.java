package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField {
  public final Field field;

  public ReflectedField(Field field) {
    // The field goes through a.b before it is stored.
    a.b(field);
    this.field = field;
  }
}
