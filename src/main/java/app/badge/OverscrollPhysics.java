/*
 * Simulates two round bodies inside a box whose size is set in maxX and maxY. checkWall pushes a
 * body back inside the box and calls bounceOff, which reverses the speed into the wall, applies
 * friction along the wall and changes the body's angle. limitVelocity caps the speed, and
 * updateTouch tracks the pointer. Radius, speeds and thresholds all scale with the scale field.
 */
package app.badge;

public final class OverscrollPhysics {
    public final float radius;
    public final float scale;
    /**
     * Holds exactly two points, each created empty by the constructor.
     */
    public final MotionPoint[] points;
    /**
     * Derived as half of radius squared. bounceOff divides by it, so a zero radius gives infinite
     * or NaN angle changes.
     */
    public final float mass;
    /**
     * Right and bottom box edges, which checkWall uses. They stay 0 until set, so they must be set
     * before checkWall runs.
     */
    public float maxX;
    public float maxY;
    public float touchX;
    public float touchY;
    /**
     * Cleared by updateTouch once the pointer moves more than 30 times scale from touchStartX and
     * touchStartY.
     */
    public boolean touching;
    public float touchStartX;
    public float touchStartY;
    public float dragTime;

    public OverscrollPhysics(float radius, float scale) {
        this.radius = radius;
        this.scale = scale;
        MotionPoint[] points = new MotionPoint[2];
        for (int i = 0; i < 2; i++) {
            points[i] = new MotionPoint();
        }
        this.points = points;
        this.mass = 0.5f * this.radius * this.radius;
    }

    /**
     * Rescales the velocity so its length is at most 4000 × scale, keeping its direction. For
     * example, with scale 1, (3000, 4000) has length 5000, so both parts are multiplied by 0.8,
     * giving (2400, 3200).
     */
    public final void limitVelocity(MotionPoint point) {
        float max = 4000.0f * this.scale;
        float magnitude = (float) Math.hypot(point.velocityX, point.velocityY);
        if (magnitude > max) {
            point.velocityX *= max / magnitude;
            point.velocityY *= max / magnitude;
        }
        // Clamps angle to between -60 and 60 on every call, even when the speed was not capped.
        point.angle = kotlin.ranges.RangesKt.coerceIn(point.angle, -60.0f, 60.0f);
    }

    /**
     * The normal (nX, nY) is a unit vector pointing from the wall into the box, and the offset is
     * the contact point relative to the centre. Nothing happens when the body is already moving
     * away from the wall or along it.
     */
    public final void bounceOff(MotionPoint point, float nX, float nY) {
        float offsetX = -nX * this.radius;
        float offsetY = -nY * this.radius;
        float dotNormal = (point.velocityX * nX) + (point.velocityY * nY);
        if (dotNormal < 0.0f) {
            float normalSpeed = -dotNormal;
            // Slow impacts do not bounce back
            float restitution = normalSpeed < this.scale * 40.0f ? 0.0f : 0.35f;
            // Cancels the speed into the wall and adds the rebound. For example, with scale 1,
            // velocityX -100 and normal (1, 0), restitution is 0.35, the impulse is 135, and
            // velocityX becomes 35.
            float impulse = (1.0f + restitution) * (-dotNormal);
            point.velocityX += nX * impulse;
            point.velocityY += nY * impulse;
            // Velocity of the contact point, combining the body's movement with the rotation term
            // angle × offset.
            float pointVx = point.velocityX - (point.angle * offsetY);
            float pointVy = point.velocityY + (point.angle * offsetX);
            float projectedVtangent = (pointVx * nX) + (pointVy * nY);
            float tangentX = pointVx - (projectedVtangent * nX);
            float tangentY = pointVy - (projectedVtangent * nY);
            float tangentSpeed = (float) Math.hypot(tangentX, tangentY);
            // Skips friction when the sliding speed is nearly zero, which avoids dividing by a
            // tiny tangentSpeed.
            if (!(tangentSpeed < 1.0E-4f)) {
                // Friction removes at most a third of the sliding speed and never more than 0.7 ×
                // the normal impulse.
                float desiredTangentSpeed = -Math.min(tangentSpeed / 3.0f, 0.7f * impulse);
                float tangentImpulseX = (tangentX * desiredTangentSpeed) / tangentSpeed;
                float tangentImpulseY = (tangentY * desiredTangentSpeed) / tangentSpeed;
                point.velocityX += tangentImpulseX;
                point.velocityY += tangentImpulseY;
                // The friction impulse applied at the contact offset produces a turn, which is
                // divided by mass.
                point.angle += ((offsetX * tangentImpulseY) - (offsetY * tangentImpulseX)) / this.mass;
            }
        }
    }

    /**
     * Handles at most one wall per axis on each call. If the box is narrower than two radii, the
     * left or top branch wins.
     */
    public final void checkWall(MotionPoint point) {
        if (point.positionX - this.radius < 0.0f) {
            point.positionX = 0.0f + this.radius;
            bounceOff(point, 1.0f, 0.0f);
        } else if (point.positionX + this.radius > this.maxX) {
            point.positionX = this.maxX - this.radius;
            bounceOff(point, -1.0f, 0.0f);
        }

        if (point.positionY - this.radius < 0.0f) {
            point.positionY = 0.0f + this.radius;
            bounceOff(point, 0.0f, 1.0f);
        } else if (point.positionY + this.radius > this.maxY) {
            point.positionY = this.maxY - this.radius;
            bounceOff(point, 0.0f, -1.0f);
        }
    }

    /**
     * Values that are NaN or infinite are dropped whole, so touchX and touchY are never left half
     * updated.
     */
    public final void updateTouch(float x, float y) {
        if (Float.isInfinite(x) || Float.isNaN(x) || Float.isInfinite(y) || Float.isNaN(y)) {
            return;
        }
        this.touchX = x;
        this.touchY = y;
        if (this.touching) {
            float drag = (float) Math.hypot(x - this.touchStartX, y - this.touchStartY);
            // A drag longer than 30 × scale ends the touch and resets dragTime to 0.
            if (drag > this.scale * 30.0f) {
                this.touching = false;
                this.dragTime = 0.0f;
            }
        }
    }
}
