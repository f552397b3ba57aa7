package pool

/**
 * The frame pool a FrameScheduler is built with; GlRenderer sizes it at 25 frames. The scheduler
 * keeps no reference to it.
 */
class FramePool(val capacity: Int)
