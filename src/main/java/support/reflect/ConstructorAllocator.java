/*
 * ReflectionFactory that invokes a stored Method on a stored receiver with the requested Class as
 * the only argument, after InstantiationCheck finds no reason to refuse.
 */
package support.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConstructorAllocator extends ReflectionFactory {
    public final Method method;
    public final Object instance;

    public ConstructorAllocator(Object obj, Method method) {
        this.method = method;
        this.instance = obj;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String instantiationFailure = InstantiationCheck.reasonFor(cls);
        // A non-null reason means the type can't be instantiated; it becomes an AssertionError
        // carrying that reason.
        if (instantiationFailure != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + instantiationFailure);
        }
        return this.method.invoke(this.instance, new Object[]{cls});
    }
}
