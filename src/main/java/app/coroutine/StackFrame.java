/*
 * Lets a frame return its caller's frame, so frames can be walked as a chain.
 */
package app.coroutine;

public interface StackFrame {
     StackFrame getCallerFrame();

}
