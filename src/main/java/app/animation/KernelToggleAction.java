package app.animation;

/** Receives each animated value together with the fixed offset its listener was built with. */
public interface KernelToggleAction {
    void update(float value, float offset);
}
