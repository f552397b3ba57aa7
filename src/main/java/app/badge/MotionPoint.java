/*
 * Plain mutable state for one moving body, which the physics code reads and changes in place.
 */
package app.badge;

public final class MotionPoint {
    public float positionX;
    public float positionY;
    public float velocityX;
    public float velocityY;
    public float angle;
    public float scale;
}
