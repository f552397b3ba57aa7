/*
 * Drives a collapsing user-detail header from scroll offsets. onScrolled clamps the offset, moves
 * the header up and the sticky header toward its pinned spot, fades the overlay, then hands the
 * fade progress to updateStatusBarAppearance. That method caches its last choice in
 * lightStatusBars, so the insets controller is called only when the choice changes.
 * notifyStickyHeight reports scrollRange plus the sticky header's measured height through
 * onHeightChanged. Sizes and views are public fields set by the caller, and scrolling and height
 * reports do nothing while scrollRange is not positive.
 */
package app.callbacks;

import android.view.View;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.ranges.RangesKt;

import com.pelrarix.bwandroidvideo.ui.feature.userdetail.header.UserDetailHeaderView;
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.header.UserDetailStickyHeaderView;

import userdetail.UserDetailLambda1;

public final class UserDetailHeaderController {
   public View fadeTarget;
   public WindowInsetsControllerCompat insetsController;
   public UserDetailHeaderView headerView;
   public UserDetailStickyHeaderView stickyHeaderView;
   public UserDetailLambda1 onHeightChanged;

   public int headerHeight;
   public int scrollRange;
   public int stickyTop;
   public int fadeStart;

   public boolean statusBarAppearanceLocked;
   public Boolean lightStatusBars;

   // Moves the header and sticky header with the scroll and fades in the overlay.
   public final void onScrolled(int scrollY) {
      if (scrollRange <= 0) return;

      // Upper clamp bound is how far the header may travel. Math.max keeps it at least 1, so
      // scrollRange 300 with headerHeight 400 gives 1.
      int adjustedScrollRange =
              Math.max(scrollRange - headerHeight, 1);

      int clampedScroll =
              RangesKt.coerceIn(
                      scrollY,
                      0,
                      adjustedScrollRange
              );

      if (headerView != null) {
         headerView.setTranslationY(-clampedScroll);
      }

      if (stickyHeaderView != null) {
         // The sticky header starts scrollRange below its origin and rises one pixel per scrolled
         // pixel: scrollRange 300 and clamped scroll 120 place it at 180.
         stickyHeaderView.setTranslationY(
                 scrollRange - clampedScroll
         );
      }

      float fadeRange = 0.0f;

      // With a zero header height the fade stays 0, which also avoids dividing by zero.
      if (headerHeight > 0) {
         // Fade begins fadeStart pixels into the scroll and is complete headerHeight pixels later:
         // fadeStart 40, headerHeight 200 and scroll 140 give 0.5.
         fadeRange = RangesKt.coerceIn(
                 ((float) (clampedScroll - fadeStart)) / headerHeight,
                 0.0f,
                 1.0f
         );
      }

      if (fadeTarget != null) {
         fadeTarget.setAlpha(fadeRange);
      }

      updateStatusBarAppearance(fadeRange);
   }

   public final void updateStatusBarAppearance(float fadeProgress) {
      // A locked appearance always yields false, whatever the fade.
      boolean shouldUseLightStatusBars =
              !statusBarAppearanceLocked
                      && fadeProgress >= 0.50f;

      // lightStatusBars starts null, so the first call always applies. Later calls with an
      // unchanged value return here.
      if (Boolean.valueOf(shouldUseLightStatusBars)
              .equals(lightStatusBars)) {
         return;
      }

      lightStatusBars = shouldUseLightStatusBars;

      if (insetsController != null) {
         insetsController.setAppearanceLightStatusBars(
                 shouldUseLightStatusBars
         );
      }
   }

   public final void notifyStickyHeight() {
      int stickyHeight =
              stickyHeaderView != null
                      ? stickyHeaderView.getHeight()
                      : 0;

      // Nothing is reported until both the range and the sticky header's height are positive.
      if (scrollRange <= 0) return;
      if (stickyHeight <= 0) return;

      UserDetailLambda1 callback = onHeightChanged;

      if (callback != null) {
         // scrollRange 300 plus a sticky height of 56 reports 356.
         callback.invoke(scrollRange + stickyHeight);
      }
   }
}
