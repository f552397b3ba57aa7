/*
 * Adapts a ReviewDetailView to the BannerTouchHelper type by holding it in a final field, with no
 * behaviour of its own.
 */
package app.review.ui2;

/**
 * 持有一个 ReviewDetailView 的 BannerTouchHelper 实现
 */
public final class ServiceWrapper implements BannerTouchHelper {
    public final ReviewDetailView service;
    public ServiceWrapper(ReviewDetailView reviewDetailView) {
        this.service = reviewDetailView;
    }
}
