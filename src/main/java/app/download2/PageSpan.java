/*
 * Value of a concurrency limit and two flags, canStart and mustYield, compared field by field and
 * printed under the label ConfigSnapshot. hashCode folds maxConcurrent, then canStart, then
 * mustYield with factor 31.
 */
package app.download2;

import app.common.helpers.Helpers;

public final class PageSpan {
    public final boolean canStart;
    public final boolean mustYield;
    public final int maxConcurrent;

    /**
     * Argument order: the int comes first, then canStart, then mustYield.
     */
    public PageSpan(int maxConcurrent, boolean canStart, boolean mustYield) {
        this.maxConcurrent = maxConcurrent;
        this.canStart = canStart;
        this.mustYield = mustYield;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSpan)) {
            return false;
        }
        PageSpan pageSpan = (PageSpan) obj;
        if (this.maxConcurrent != pageSpan.maxConcurrent) {
            return false;
        }
        if (this.canStart != pageSpan.canStart) {
            return false;
        }
        return this.mustYield == pageSpan.mustYield;
    }

    @Override
    public final int hashCode() {
        // Example: maxConcurrent 2, canStart true, mustYield false gives (62 + 1231)*31 = 40083,
        // plus 1237 = 41320.
        return Boolean.hashCode(this.mustYield) + (Integer.hashCode(this.maxConcurrent) * 31 + Boolean.hashCode(this.canStart)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConfigSnapshot(maxConcurrent=");
        sb.append(this.maxConcurrent);
        sb.append(", canStart=");
        sb.append(this.canStart);
        sb.append(", mustYield=");
        return Helpers.appendBoolString(sb, this.mustYield, ")");
    }
}
