/*
 * Abstract subclass of aa.a_2 that adds no members.
 */
package sequence;

public abstract class BaseDescriptor extends aa.a_2 {
}
