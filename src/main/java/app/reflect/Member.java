package app.reflect;

/** A class member seen through reflection. */
public interface Member {
}
