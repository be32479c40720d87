/*
 * Builds a runtime List type so Gson can parse a JSON array into a list whose element class is
 * known only at runtime.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

    /**
     * Describes List with one type argument, elementType, and no owner type; for Foo.class it
     * stands for List<Foo>.
     */
    public static class ListParameterizedType implements ParameterizedType {
        public Class elementType;

        public ListParameterizedType(Class type) {
            this.elementType = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{this.elementType};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }

    /**
     * Unchecked: the elements are deserialized as type, whatever T the caller expects.
     */
    public static <T> List<T> fromJsonToList(String json, Class type) {
        ListParameterizedType listType = new ListParameterizedType(type);
        return (List) GsonHelper.getGson().fromJson(json, listType);
    }

}
