/*
 * Immutable set of switches for TellaTo screen chrome: feed navigation, detail top and bottom
 * bars, title row, collect count, series card and whether it opens the standard detail,
 * full-screen panels, and the order of actions. equals covers every field. hashCode and toString
 * also include a fullscreenComment value that is fixed at true and has no field.
 */
package app.tellato.detail2;

import java.util.List;

public final class TellaToChromePlan
{
    /**
     * Compared with List.equals, so the same actions in another order make two plans unequal.
     */
    public final List<TellaToAction> actionOrder;
    public final boolean showFeedNavigation;
    public final boolean showDetailTopBar;
    public final boolean showCollectCount;
    public final boolean showSeriesCard;
    public final boolean seriesCardOpensStandardDetail;
    public final boolean showDetailTitleRow;
    public final boolean showDetailBottomBar;
    public final boolean fullscreenPanels;


    /**
     * The parameter order differs from the field order: actionOrder is the third argument, after
     * the two top-bar booleans. Swapping boolean arguments compiles silently, so check positions
     * when adding a call.
     */
    public TellaToChromePlan(boolean showFeedNavigation, boolean showDetailTopBar, List<TellaToAction> actionOrder,
                                boolean showCollectCount, boolean showSeriesCard,
                                boolean seriesCardOpensStandardDetail, boolean showDetailTitleRow,
                                boolean showDetailBottomBar, boolean fullscreenPanels)
    {
        this.showFeedNavigation = showFeedNavigation;
        this.showDetailTopBar = showDetailTopBar;
        this.actionOrder = actionOrder;
        this.showCollectCount = showCollectCount;
        this.showSeriesCard = showSeriesCard;
        this.seriesCardOpensStandardDetail = seriesCardOpensStandardDetail;
        this.showDetailTitleRow = showDetailTitleRow;
        this.showDetailBottomBar = showDetailBottomBar;
        this.fullscreenPanels = fullscreenPanels;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        } else if (!(other instanceof TellaToChromePlan)) {
            return false;
        } else {
            TellaToChromePlan plan = (TellaToChromePlan)other;
            if (this.showFeedNavigation != plan.showFeedNavigation) {
                return false;
            } else if (this.showDetailTopBar != plan.showDetailTopBar) {
                return false;
            } else if (!this.actionOrder.equals(plan.actionOrder)) {
                return false;
            } else if (this.showCollectCount != plan.showCollectCount) {
                return false;
            } else if (this.showSeriesCard != plan.showSeriesCard) {
                return false;
            } else if (this.seriesCardOpensStandardDetail != plan.seriesCardOpensStandardDetail) {
                return false;
            } else if (this.showDetailTitleRow != plan.showDetailTitleRow) {
                return false;
            } else if (this.showDetailBottomBar != plan.showDetailBottomBar) {
                return false;
            } else {
                // equals ignores fullscreenComment, since that value is the same for every plan.
                return this.fullscreenPanels == plan.fullscreenPanels;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        // Each field is folded as hash = (hash + fieldHash) * 31, with Boolean.hashCode giving
        // 1231 for true and 1237 for false. For example, the first two both true give (1231*31 +
        // 1231)*31 = 1221152. Overflow wraps in int arithmetic, which changes only the hash value.
        int hash = ((Boolean.hashCode(this.showFeedNavigation) * 31) + Boolean.hashCode(this.showDetailTopBar)) * 31;
        hash = ((hash) + this.actionOrder.hashCode()) * 31;
        hash = ((hash) + Boolean.hashCode(this.showCollectCount)) * 31;
        hash = ((hash) + Boolean.hashCode(this.showSeriesCard)) * 31;
        hash = ((hash) + Boolean.hashCode(this.seriesCardOpensStandardDetail)) * 31;
        hash = ((hash) + Boolean.hashCode(this.showDetailTitleRow)) * 31;
        hash = ((hash) + Boolean.hashCode(this.showDetailBottomBar)) * 31;
        // The trailing *31 leaves room for the constant term added on return. That term is 1231
        // for every plan, so it never separates two plans.
        hash = ((hash) + Boolean.hashCode(this.fullscreenPanels)) * 31;
        // fullscreenComment 恒为 true
        return hash + Boolean.hashCode(true);
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Fields are printed in constructor order, and fullscreenComment=true is appended last
        // even though no field backs it.
        builder.append("TellaToChromePlan(showFeedNavigation=").append(this.showFeedNavigation).append(", showDetailTopBar=").append(this.showDetailTopBar).append(", actionOrder=").append(this.actionOrder).append(", showCollectCount=").append(this.showCollectCount).append(", showSeriesCard=").append(this.showSeriesCard).append(", seriesCardOpensStandardDetail=").append(this.seriesCardOpensStandardDetail).append(", showDetailTitleRow=").append(this.showDetailTitleRow).append(", showDetailBottomBar=").append(this.showDetailBottomBar).append(", fullscreenPanels=");
        builder.append(this.fullscreenPanels).append(", fullscreenComment=").append(true).append(")");
        return builder.toString();
    }
}
