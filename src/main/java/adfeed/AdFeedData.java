/*
 * Wraps one native ad view as a feed item whose equality, hash and text form all come from that
 * view. Two items are equal exactly when their views are equal, so they dedupe by view.
 */
package adfeed;

import com.anythink.nativead.api.ATNativeAdView;

public final class AdFeedData {
    public final ATNativeAdView adView;

    public AdFeedData(ATNativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AdFeedData)) {
            return false;
        }
        AdFeedData adFeedData = (AdFeedData) object;
        // Equality and hashCode both delegate to adView, which keeps them consistent. A null view
        // makes either call throw.
        if (!this.adView.equals(adFeedData.adView)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.adView.hashCode();
    }

    @Override
    public String toString() {
        return "AdFeedData(adView=" + this.adView + ')';
    }
}
