/*
 * Binds an inflated title row, rooted at a LinearLayout, to twelve typed children covering the
 * title, tags, a synopsis row with expand and chevron labels, and a danmaku row with a toggle, a
 * slash icon and a send label. Callers get an instance only through inflate or bind. inflate
 * inflates the layout unattached, optionally adds the root to the parent, and delegates to bind.
 * bind looks every child up by id and throws if any is absent, so a returned binding always has
 * all twelve fields set.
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

public final class ViewTellaToDetailTitleRowBinding implements ViewBinding {
  /**
   * This field is private, so callers reach the root through getRoot(), which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sdDetailChevron;

  @NonNull
  public final LinearLayout sdDetailDanmakuRow;

  @NonNull
  public final TextView sdDetailDanmakuSend;

  @NonNull
  public final ImageView sdDetailDanmakuSlash;

  @NonNull
  public final FrameLayout sdDetailDanmakuToggle;

  @NonNull
  public final TextView sdDetailExpand;

  @NonNull
  public final LinearLayout sdDetailInfo;

  @NonNull
  public final TextView sdDetailSynopsis;

  @NonNull
  public final ConstraintLayout sdDetailSynopsisRow;

  @NonNull
  public final TextView sdDetailTag;

  @NonNull
  public final LinearLayout sdDetailTags;

  @NonNull
  public final TextView sdDetailTitle;

  /**
   * The constructor is private, so instances come only from bind, which supplies non-null
   * children.
   */
  private ViewTellaToDetailTitleRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sdDetailChevron, @NonNull LinearLayout sdDetailDanmakuRow,
      @NonNull TextView sdDetailDanmakuSend, @NonNull ImageView sdDetailDanmakuSlash,
      @NonNull FrameLayout sdDetailDanmakuToggle, @NonNull TextView sdDetailExpand,
      @NonNull LinearLayout sdDetailInfo, @NonNull TextView sdDetailSynopsis,
      @NonNull ConstraintLayout sdDetailSynopsisRow, @NonNull TextView sdDetailTag,
      @NonNull LinearLayout sdDetailTags, @NonNull TextView sdDetailTitle) {
    this.rootView = rootView;
    this.sdDetailChevron = sdDetailChevron;
    this.sdDetailDanmakuRow = sdDetailDanmakuRow;
    this.sdDetailDanmakuSend = sdDetailDanmakuSend;
    this.sdDetailDanmakuSlash = sdDetailDanmakuSlash;
    this.sdDetailDanmakuToggle = sdDetailDanmakuToggle;
    this.sdDetailExpand = sdDetailExpand;
    this.sdDetailInfo = sdDetailInfo;
    this.sdDetailSynopsis = sdDetailSynopsis;
    this.sdDetailSynopsisRow = sdDetailSynopsisRow;
    this.sdDetailTag = sdDetailTag;
    this.sdDetailTags = sdDetailTags;
    this.sdDetailTitle = sdDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToDetailTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellaToDetailTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it, while
    // the add happens in the step below. A true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.view_short_drama_detail_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellaToDetailTitleRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The lookups run in field order, and the first null breaks out with id still set to that
    // child, so later children are never checked. For example, if the chevron, danmaku row, send
    // label, slash and toggle are all found but sd_detail_expand is missing, the error names
    // sd_detail_expand and says nothing about the six lookups after it.
    missingId: {
      id = R.id.sd_detail_chevron;
      TextView sdDetailChevron = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailChevron == null) {
        break missingId;
      }

      id = R.id.sd_detail_danmaku_row;
      LinearLayout sdDetailDanmakuRow = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailDanmakuRow == null) {
        break missingId;
      }

      id = R.id.sd_detail_danmaku_send;
      TextView sdDetailDanmakuSend = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailDanmakuSend == null) {
        break missingId;
      }

      id = R.id.sd_detail_danmaku_slash;
      ImageView sdDetailDanmakuSlash = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailDanmakuSlash == null) {
        break missingId;
      }

      id = R.id.sd_detail_danmaku_toggle;
      FrameLayout sdDetailDanmakuToggle = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailDanmakuToggle == null) {
        break missingId;
      }

      id = R.id.sd_detail_expand;
      TextView sdDetailExpand = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailExpand == null) {
        break missingId;
      }

      id = R.id.sd_detail_info;
      LinearLayout sdDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailInfo == null) {
        break missingId;
      }

      id = R.id.sd_detail_synopsis;
      TextView sdDetailSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailSynopsis == null) {
        break missingId;
      }

      id = R.id.sd_detail_synopsis_row;
      // The declared type must match the layout's element. A view with this id that is not a
      // ConstraintLayout throws ClassCastException on assignment instead of breaking out.
      ConstraintLayout sdDetailSynopsisRow = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailSynopsisRow == null) {
        break missingId;
      }

      id = R.id.sd_detail_tag;
      TextView sdDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailTag == null) {
        break missingId;
      }

      id = R.id.sd_detail_tags;
      LinearLayout sdDetailTags = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailTags == null) {
        break missingId;
      }

      id = R.id.sd_detail_title;
      TextView sdDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ViewTellaToDetailTitleRowBinding((LinearLayout) rootView, sdDetailChevron,
          sdDetailDanmakuRow, sdDetailDanmakuSend, sdDetailDanmakuSlash, sdDetailDanmakuToggle,
          sdDetailExpand, sdDetailInfo, sdDetailSynopsis, sdDetailSynopsisRow, sdDetailTag,
          sdDetailTags, sdDetailTitle);
    }
    // This runs only after a break, and the resource name turns the numeric id into a readable one
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
