/*
 * One-method interface; create takes no arguments and returns an Object.
 */
package support.reflect;

public interface Factory {
    Object create();
}
