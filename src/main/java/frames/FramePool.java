package frames;

/** An interpolation curve known by its id: maps an animation fraction (with a value) to an output. */
public abstract class FramePool {
    public final int id;

    public FramePool(int id) {
        this.id = id;
    }

    public abstract float interpolate(float fraction, float value);
}
