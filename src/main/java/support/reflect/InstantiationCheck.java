package support.reflect;

import java.lang.reflect.Modifier;

/** Tells why a class cannot be instantiated directly. */
public final class InstantiationCheck {
    private InstantiationCheck() {
    }

    /** A message for interfaces and abstract classes; null when cls can be instantiated. */
    public static String reasonFor(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName();
        }
        return null;
    }
}
