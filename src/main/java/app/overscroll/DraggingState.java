/*
 * A drag phase that carries the current drag progress as a value. Float.compare makes NaN equal to
 * NaN and 0.0 unequal to −0.0.
 */
package app.overscroll;

public final class DraggingState extends DragPhase {
    public final float progress;

    public DraggingState(float progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DraggingState)) {
            return false;
        }
        return Float.compare(this.progress, ((DraggingState) object).progress) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Dragging(progress=");
        sb.append(this.progress);
        sb.append(')');
        return sb.toString();
    }
}
