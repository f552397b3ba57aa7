/*
 * Immutable chat message describing one control command at a playback position, chapter and
 * source. Its equals, hashCode and toString all cover the same five fields, so two events are
 * equal only when every field matches; for example, the same action at 1000 ms and at 1001 ms
 * gives two unequal events.
 */
package app.mivilor;

public final class ControlEvent  extends ChatMessage{
    public final ControlAction action;
    public final long positionMs;
    public final long chapterId;
    public final int  chapterIndex,sourceIndex;

    public ControlEvent(ControlAction action, long positionMs, long chapterId, int chapterIndex, int sourceIndex) {
        this.action = action;
        this.positionMs = positionMs;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.sourceIndex = sourceIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!( o instanceof ControlEvent)) return false;
        ControlEvent control = (ControlEvent) o;
        // The action is compared by reference, not with equals.
        if (action != control.action) return false;
        if (positionMs != control.positionMs) return false;
        if (chapterId != control.chapterId) return false;
        if (chapterIndex != control.chapterIndex) return false;
        return sourceIndex == control.sourceIndex;
    }

    @Override
    public int hashCode() {
        // A null action makes hashCode throw NullPointerException, although equals and toString
        // accept it.
        int result = action.hashCode();
        result = 31 * result + Long.hashCode(positionMs);
        result = 31 * result + Long.hashCode(chapterId);
        result = 31 * result + Integer.hashCode(chapterIndex);
        result = 31 * result + Integer.hashCode(sourceIndex);
        return result;
    }

    @Override
    public String  toString() {
        return "Control(action=" + action + ", positionMs=" + positionMs + ", chapterId=" + chapterId + ", chapterIndex=" + chapterIndex + ", sourceIndex=" + sourceIndex + ")";
    }
    
}
