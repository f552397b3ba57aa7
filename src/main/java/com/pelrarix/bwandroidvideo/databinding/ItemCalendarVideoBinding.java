/*
 * Binds item_calendar_video, a ConstraintLayout root with thirteen children: an ImageView cover
 * and its FrameLayout coverContainer, a followIcon ImageView, six TextViews, two LinearLayouts,
 * and two plain Views, bottomDivider and vSep. Both inflate overloads create the root and hand it
 * to bind, which searches under the root for each child in declaration order. If any child is
 * absent, bind throws a NullPointerException naming the first missing id; otherwise it builds the
 * holder, so every field of a constructed binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemCalendarVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomDivider and vSep are both typed as plain View, so the layout may use any view class at
   * these ids.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final TextView episode;

  /**
   * Typed as LinearLayout, so the layout must use a LinearLayout or a subclass at this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout followColumn;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView followText;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vSep;

  /**
   * Parameters follow the field order, and bind passes its locals in that order; six of them are
   * TextViews, so swapping two would still compile but would bind the wrong views.
   */
  private ItemCalendarVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView category, @NonNull ImageView cover,
      @NonNull FrameLayout coverContainer, @NonNull TextView episode,
      @NonNull LinearLayout followColumn, @NonNull ImageView followIcon,
      @NonNull TextView followText, @NonNull LinearLayout info, @NonNull TextView preview,
      @NonNull TextView tag, @NonNull TextView title, @NonNull View vSep) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.category = category;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.episode = episode;
    this.followColumn = followColumn;
    this.followIcon = followIcon;
    this.followText = followText;
    this.info = info;
    this.preview = preview;
    this.tag = tag;
    this.title = title;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attaching is left to the addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The thirteen lookups run from bottomDivider to vSep, and only the first missing id in that
    // order is reported, even if later ones are also absent.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.followColumn;
      LinearLayout followColumn = ViewBindings.findChildViewById(rootView, id);
      if (followColumn == null) {
        break missingId;
      }

      id = R.id.followIcon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // vSep is the last check; reaching the constructor means all thirteen lookups returned a
      // view.
      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCalendarVideoBinding((ConstraintLayout) rootView, bottomDivider, category,
          cover, coverContainer, episode, followColumn, followIcon, followText, info, preview, tag,
          title, vSep);
    }
    // If the first twelve lookups succeed and vSep fails, id still holds vSep, so the message ends
    // in its full resource name, in package:id/vSep form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
