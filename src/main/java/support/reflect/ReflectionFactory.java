package support.reflect;

/** Creates an instance of a class without going through the constructors the class declares. */
public abstract class ReflectionFactory {
    public abstract Object newInstance(Class cls) throws Exception;
}
