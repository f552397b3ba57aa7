/*
 * Immutable playback event for a control command tied to an operator. It holds the same action,
 * position, chapter and source values as ControlEvent plus operatorId. Its equals and hashCode
 * cover all six fields, so the same command from two different operators gives two unequal events.
 */
package app.mivilor;

public final class OperatorControlEvent extends PlaybackEvent {
    public final ControlAction action;
    public final long positionMs, chapterId, operatorId;
    public final int  chapterIndex,sourceIndex;

    public OperatorControlEvent(ControlAction action, long positionMs, long chapterId, int chapterIndex, int sourceIndex, long operatorId) {
        this.action = action;
        this.positionMs = positionMs;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.sourceIndex = sourceIndex;
        this.operatorId = operatorId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!( o instanceof OperatorControlEvent)) return false;
        OperatorControlEvent control = (OperatorControlEvent) o;
        if (action != control.action) return false;
        if (positionMs != control.positionMs) return false;
        if (chapterId != control.chapterId) return false;
        if (chapterIndex != control.chapterIndex) return false;
        if (sourceIndex != control.sourceIndex) return false;
        return operatorId == control.operatorId;
    }

    @Override
    public int hashCode() {
        // A null action throws NullPointerException here, while equals and toString accept it.
        int result = action.hashCode();
        result = 31 * result + Long.hashCode(positionMs);
        result = 31 * result + Long.hashCode(chapterId);
        result = 31 * result + Integer.hashCode(chapterIndex);
        result = 31 * result + Integer.hashCode(sourceIndex);
        result = 31 * result + Long.hashCode(operatorId);
        return result;
    }

    @Override
    public String  toString() {
        // The text begins with Control, the same label ControlEvent prints, so in logs only the
        // operatorId part tells the two apart.
        return "Control(action=" + action + ", positionMs=" + positionMs + ", chapterId=" + chapterId + ", chapterIndex=" + chapterIndex + ", sourceIndex=" + sourceIndex + ", operatorId=" + operatorId + ")";
    }
    
}
