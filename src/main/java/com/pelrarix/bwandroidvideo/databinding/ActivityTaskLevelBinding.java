/*
 * Binds the activity_task_level layout to a FrameLayout root and six typed view fields. Both
 * inflate overloads hand the new root to bind, which can also be used on its own. bind resolves
 * each child by id and throws on the first one absent, naming it, so a binding is only constructed
 * when all six exist.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelAchievementsView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelBenefitsCardView;
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelHeroView;

public final class ActivityTaskLevelBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root it receives to FrameLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TaskLevelAchievementsView tcLAchievements;

  @NonNull
  public final TaskLevelBenefitsCardView tcLBenefits;

  @NonNull
  public final LinearLayout tcLError;

  @NonNull
  public final TaskLevelHeroView tcLHero;

  @NonNull
  public final FrameLayout tcLLoading;

  @NonNull
  public final TextView tcLRetry;

  /**
   * Private, so only bind creates instances, after all six lookups succeed.
   */
  private ActivityTaskLevelBinding(@NonNull FrameLayout rootView,
      @NonNull TaskLevelAchievementsView tcLAchievements,
      @NonNull TaskLevelBenefitsCardView tcLBenefits, @NonNull LinearLayout tcLError,
      @NonNull TaskLevelHeroView tcLHero, @NonNull FrameLayout tcLLoading,
      @NonNull TextView tcLRetry) {
    this.rootView = rootView;
    this.tcLAchievements = tcLAchievements;
    this.tcLBenefits = tcLBenefits;
    this.tcLError = tcLError;
    this.tcLHero = tcLHero;
    this.tcLLoading = tcLLoading;
    this.tcLRetry = tcLRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; attaching, when asked, is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_task_level, parent, false);
    // A true flag needs a non-null parent since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break exits here with id holding the failed lookup; only the return inside skips the
    // throw.
    missingId: {
      // When several views are missing, this order decides which one is named: the first absent
      // one.
      id = R.id.tcLAchievements;
      TaskLevelAchievementsView tcLAchievements = ViewBindings.findChildViewById(rootView, id);
      if (tcLAchievements == null) {
        break missingId;
      }

      id = R.id.tcLBenefits;
      TaskLevelBenefitsCardView tcLBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tcLBenefits == null) {
        break missingId;
      }

      id = R.id.tcLError;
      LinearLayout tcLError = ViewBindings.findChildViewById(rootView, id);
      if (tcLError == null) {
        break missingId;
      }

      id = R.id.tcLHero;
      TaskLevelHeroView tcLHero = ViewBindings.findChildViewById(rootView, id);
      if (tcLHero == null) {
        break missingId;
      }

      id = R.id.tcLLoading;
      FrameLayout tcLLoading = ViewBindings.findChildViewById(rootView, id);
      if (tcLLoading == null) {
        break missingId;
      }

      id = R.id.tcLRetry;
      TextView tcLRetry = ViewBindings.findChildViewById(rootView, id);
      if (tcLRetry == null) {
        break missingId;
      }

      return new ActivityTaskLevelBinding((FrameLayout) rootView, tcLAchievements, tcLBenefits,
          tcLError, tcLHero, tcLLoading, tcLRetry);
    }
    // Example: if tcLAchievements and tcLBenefits resolve but tcLError does not, id is
    // R.id.tcLError, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
