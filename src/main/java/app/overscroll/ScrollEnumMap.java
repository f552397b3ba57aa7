/*
 * Builds the ordinal table used when switching over EdgeSide.
 */
package app.overscroll;

// Ordinal lookup table for switches over EdgeSide.
public abstract class ScrollEnumMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] axisDecisionMap = new int[AxisDecision.values().length];
        try {
            axisDecisionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AxisDecision undecided = AxisDecision.Undecided;
            axisDecisionMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        // Ordinal 0 maps to case 1 and ordinal 1 maps to case 2. Any further EdgeSide ordinal
        // stays 0, which matches no case label.
        int[] edgeSideMap = new int[EdgeSide.values().length];
        try {
            edgeSideMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EdgeSide top = EdgeSide.TOP;
            edgeSideMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = edgeSideMap;
    }
}
