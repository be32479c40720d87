/*
 * Chooses one reflection factory when the class loads and forwards Kotlin class, package,
 * type-creation and type-rendering requests to it.
 */
package unnamed;

public class KotlinReflection {

    /**
     * A shared zero-length array that callers can use without allocating one.
     */
    public static final KClass[] emptyKClassArray = new KClass[0];

    public  static final ReflectionFactory reflectionFactory;
    static {
        // Tries the full Kotlin reflection implementation by name. If it is absent, not a
        // ReflectionFactory, or cannot be instantiated, the base ReflectionFactory is used.
        ReflectionFactory factoryDelegate = null;
        try {
            factoryDelegate = (ReflectionFactory)
                    Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException
                | InstantiationException | IllegalAccessException ignore) {
            // ignored
        }
        if (factoryDelegate == null) {
            factoryDelegate = new ReflectionFactory();
        }
        reflectionFactory = factoryDelegate;
    }

    public static KClass getOrCreateKotlinClass(Class jClass) {
        return reflectionFactory.getOrCreateKotlinClass(jClass);
    }

    public static KPackage getOrCreateKotlinPackage(Class jClass) {
        return reflectionFactory.getOrCreateKotlinPackage(jClass, "");
    }


    public static KType typeOf(TypeReference typeReference) {
        return reflectionFactory.typeOf(typeReference);
    }

    public static String renderType(TypeRenderable typeRenderable) {
        return reflectionFactory.renderType(typeRenderable);
    }

}
