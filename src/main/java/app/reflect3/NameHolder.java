package app.reflect3;

/** Something that carries a JVM name for a reflected callable or parameter. */
public abstract class NameHolder {
    public abstract String getName();
}
