/*
 * Binds fifteen views of R.layout.view_short_drama_action_bar: five LinearLayout groups, five
 * ImageView icons and five TextView labels, one of each for the suffixes comment, follow, like,
 * share and source. inflate adds the layout straight into the caller's parent and passes that
 * parent to bind, where it serves as the root. bind looks up all groups, then all icons, then all
 * labels. It returns the binding only when all fifteen are present; otherwise it throws
 * NullPointerException naming the first id not found.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * ViewBinding for R.layout.view_short_drama_action_bar.
 */
public final class ViewTellaToActionBarBinding implements ViewBinding {
  /**
   * Keeps the view given to bind; after inflate that is the caller's parent, so getRoot returns a
   * container this binding did not create.
   */
  @NonNull
  private final View rootView;

  /**
   * The public fields are final and set once in the constructor, and each is non-null whenever a
   * binding exists, since bind returns only after every lookup succeeds.
   */
  @NonNull
  public final LinearLayout groupComment;

  @NonNull
  public final LinearLayout groupFollow;

  @NonNull
  public final LinearLayout groupLike;

  @NonNull
  public final LinearLayout groupShare;

  @NonNull
  public final LinearLayout groupSource;

  @NonNull
  public final ImageView iconComment;

  @NonNull
  public final ImageView iconFollow;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconSource;

  @NonNull
  public final TextView labelComment;

  @NonNull
  public final TextView labelFollow;

  @NonNull
  public final TextView labelLike;

  @NonNull
  public final TextView labelShare;

  @NonNull
  public final TextView labelSource;

  private ViewTellaToActionBarBinding(@NonNull View rootView,
      @NonNull LinearLayout groupComment, @NonNull LinearLayout groupFollow,
      @NonNull LinearLayout groupLike, @NonNull LinearLayout groupShare,
      @NonNull LinearLayout groupSource, @NonNull ImageView iconComment,
      @NonNull ImageView iconFollow, @NonNull ImageView iconLike, @NonNull ImageView iconShare,
      @NonNull ImageView iconSource, @NonNull TextView labelComment, @NonNull TextView labelFollow,
      @NonNull TextView labelLike, @NonNull TextView labelShare, @NonNull TextView labelSource) {
    this.rootView = rootView;
    this.groupComment = groupComment;
    this.groupFollow = groupFollow;
    this.groupLike = groupLike;
    this.groupShare = groupShare;
    this.groupSource = groupSource;
    this.iconComment = iconComment;
    this.iconFollow = iconFollow;
    this.iconLike = iconLike;
    this.iconShare = iconShare;
    this.iconSource = iconSource;
    this.labelComment = labelComment;
    this.labelFollow = labelFollow;
    this.labelLike = labelLike;
    this.labelShare = labelShare;
    this.labelSource = labelSource;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is only a hint, so null is caught here explicitly and reported as
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; a second call on the same parent adds another copy of the layout there.
    inflater.inflate(R.layout.view_short_drama_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTellaToActionBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run groups first, then icons, then labels, so if both group_like and label_like
      // are missing, the error names group_like.
      id = R.id.group_comment;
      LinearLayout groupComment = ViewBindings.findChildViewById(rootView, id);
      if (groupComment == null) {
        break missingId;
      }

      id = R.id.group_follow;
      LinearLayout groupFollow = ViewBindings.findChildViewById(rootView, id);
      if (groupFollow == null) {
        break missingId;
      }

      id = R.id.group_like;
      LinearLayout groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      id = R.id.group_share;
      LinearLayout groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.group_source;
      LinearLayout groupSource = ViewBindings.findChildViewById(rootView, id);
      if (groupSource == null) {
        break missingId;
      }

      // A view of another class found under an icon id is not treated as missing; assigning it to
      // the ImageView local throws ClassCastException instead.
      id = R.id.icon_comment;
      ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.icon_follow;
      ImageView iconFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconFollow == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.icon_source;
      ImageView iconSource = ViewBindings.findChildViewById(rootView, id);
      if (iconSource == null) {
        break missingId;
      }

      // Reaching the labels means all ten group and icon lookups already succeeded.
      id = R.id.label_comment;
      TextView labelComment = ViewBindings.findChildViewById(rootView, id);
      if (labelComment == null) {
        break missingId;
      }

      id = R.id.label_follow;
      TextView labelFollow = ViewBindings.findChildViewById(rootView, id);
      if (labelFollow == null) {
        break missingId;
      }

      id = R.id.label_like;
      TextView labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.label_share;
      TextView labelShare = ViewBindings.findChildViewById(rootView, id);
      if (labelShare == null) {
        break missingId;
      }

      id = R.id.label_source;
      TextView labelSource = ViewBindings.findChildViewById(rootView, id);
      if (labelSource == null) {
        break missingId;
      }

      // The fifteen arguments come in runs of five that share one type, so swapping two within a
      // run still compiles; the order must match the constructor's parameters exactly.
      return new ViewTellaToActionBarBinding(rootView, groupComment, groupFollow, groupLike,
          groupShare, groupSource, iconComment, iconFollow, iconLike, iconShare, iconSource,
          labelComment, labelFollow, labelLike, labelShare, labelSource);
    }
    // The name reported is the last id assigned before the break, e.g.
    // com.pelrarix.bwandroidvideo:id/label_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
