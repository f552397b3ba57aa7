package app.gesture;

/**
 * What the frame scheduler does with the frame at the head of its queue: render it now
 * ({@link ReadyDecision}), drop it as too late ({@link DropDecision}) or wait ({@link WaitDecision}).
 */
public abstract class FrameDecision {
}
