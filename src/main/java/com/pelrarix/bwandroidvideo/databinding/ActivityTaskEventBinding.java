/*
 * Binds the activity_task_event layout to a FrameLayout root plus fourteen typed view fields. The
 * two inflate overloads create the view tree and pass its root to bind; bind can also be called on
 * a root inflated elsewhere. bind looks up each child by id in turn and breaks out at the first
 * absent one to throw with its resource name. Only when every lookup succeeds does it call the
 * private constructor, so a constructed binding never holds a null view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventHeroView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventMovieGridView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventProgressCardView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventRankingCardView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventRulesCardView;

public final class ActivityTaskEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, final and assigned once in the constructor from a view bind has
   * already found.
   */
  @NonNull
  public final LinearLayout tcEContent;

  @NonNull
  public final TextView tcECta;

  @NonNull
  public final FrameLayout tcECtaBar;

  @NonNull
  public final LinearLayout tcEError;

  @NonNull
  public final TaskEventHeroView tcEHero;

  @NonNull
  public final FrameLayout tcELoading;

  @NonNull
  public final TaskEventMovieGridView tcEMovies;

  @NonNull
  public final TaskEventProgressCardView tcEProgress;

  @NonNull
  public final TaskEventRankingCardView tcERanking;

  @NonNull
  public final TextView tcERetry;

  @NonNull
  public final TaskEventRulesCardView tcERules;

  @NonNull
  public final IosNestedScrollView tcEScroll;

  @NonNull
  public final ImageView tcEStickyBack;

  @NonNull
  public final FrameLayout tcEStickyNav;

  /**
   * Not public: only bind builds instances, after checking that each of the fourteen views exists.
   */
  private ActivityTaskEventBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout tcEContent,
      @NonNull TextView tcECta, @NonNull FrameLayout tcECtaBar, @NonNull LinearLayout tcEError,
      @NonNull TaskEventHeroView tcEHero, @NonNull FrameLayout tcELoading,
      @NonNull TaskEventMovieGridView tcEMovies, @NonNull TaskEventProgressCardView tcEProgress,
      @NonNull TaskEventRankingCardView tcERanking, @NonNull TextView tcERetry,
      @NonNull TaskEventRulesCardView tcERules, @NonNull IosNestedScrollView tcEScroll,
      @NonNull ImageView tcEStickyBack, @NonNull FrameLayout tcEStickyNav) {
    this.rootView = rootView;
    this.tcEContent = tcEContent;
    this.tcECta = tcECta;
    this.tcECtaBar = tcECtaBar;
    this.tcEError = tcEError;
    this.tcEHero = tcEHero;
    this.tcELoading = tcELoading;
    this.tcEMovies = tcEMovies;
    this.tcEProgress = tcEProgress;
    this.tcERanking = tcERanking;
    this.tcERetry = tcERetry;
    this.tcERules = tcERules;
    this.tcEScroll = tcEScroll;
    this.tcEStickyBack = tcEStickyBack;
    this.tcEStickyNav = tcEStickyNav;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that supplies no parent and never attaches, so the returned root must be added to
    // a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself, which bind
    // needs; the parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.activity_task_event, parent, false);
    // Requires a non-null parent when true, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes the new root through bind, giving inflated and externally supplied roots the same
    // all-or-nothing lookup.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed; the return inside is the
    // only way past the throw that follows.
    missingId: {
      // The order of these lookups decides which id is named when more than one view is missing;
      // the first absent one in this sequence wins.
      id = R.id.tcEContent;
      LinearLayout tcEContent = ViewBindings.findChildViewById(rootView, id);
      if (tcEContent == null) {
        break missingId;
      }

      id = R.id.tcECta;
      TextView tcECta = ViewBindings.findChildViewById(rootView, id);
      if (tcECta == null) {
        break missingId;
      }

      id = R.id.tcECtaBar;
      FrameLayout tcECtaBar = ViewBindings.findChildViewById(rootView, id);
      if (tcECtaBar == null) {
        break missingId;
      }

      id = R.id.tcEError;
      LinearLayout tcEError = ViewBindings.findChildViewById(rootView, id);
      if (tcEError == null) {
        break missingId;
      }

      id = R.id.tcEHero;
      TaskEventHeroView tcEHero = ViewBindings.findChildViewById(rootView, id);
      if (tcEHero == null) {
        break missingId;
      }

      id = R.id.tcELoading;
      FrameLayout tcELoading = ViewBindings.findChildViewById(rootView, id);
      if (tcELoading == null) {
        break missingId;
      }

      id = R.id.tcEMovies;
      TaskEventMovieGridView tcEMovies = ViewBindings.findChildViewById(rootView, id);
      if (tcEMovies == null) {
        break missingId;
      }

      id = R.id.tcEProgress;
      TaskEventProgressCardView tcEProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcEProgress == null) {
        break missingId;
      }

      id = R.id.tcERanking;
      TaskEventRankingCardView tcERanking = ViewBindings.findChildViewById(rootView, id);
      if (tcERanking == null) {
        break missingId;
      }

      id = R.id.tcERetry;
      TextView tcERetry = ViewBindings.findChildViewById(rootView, id);
      if (tcERetry == null) {
        break missingId;
      }

      id = R.id.tcERules;
      TaskEventRulesCardView tcERules = ViewBindings.findChildViewById(rootView, id);
      if (tcERules == null) {
        break missingId;
      }

      id = R.id.tcEScroll;
      IosNestedScrollView tcEScroll = ViewBindings.findChildViewById(rootView, id);
      if (tcEScroll == null) {
        break missingId;
      }

      id = R.id.tcEStickyBack;
      ImageView tcEStickyBack = ViewBindings.findChildViewById(rootView, id);
      if (tcEStickyBack == null) {
        break missingId;
      }

      id = R.id.tcEStickyNav;
      FrameLayout tcEStickyNav = ViewBindings.findChildViewById(rootView, id);
      if (tcEStickyNav == null) {
        break missingId;
      }

      // Cast to FrameLayout only once all fourteen lookups have passed, so an absent child is
      // reported ahead of a wrong root type.
      return new ActivityTaskEventBinding((FrameLayout) rootView, tcEContent, tcECta, tcECtaBar,
          tcEError, tcEHero, tcELoading, tcEMovies, tcEProgress, tcERanking, tcERetry, tcERules,
          tcEScroll, tcEStickyBack, tcEStickyNav);
    }
    // Example: if tcEContent through tcERetry resolve but tcERules does not, id is R.id.tcERules,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
