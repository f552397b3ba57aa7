package app.image2;

/**
 * What a hardware-decoded frame does when it is shown or dropped: gets the render flag and answers
 * whether the output buffer was released.
 */
public interface CallbackAction {
    Object invoke(boolean render);
}
