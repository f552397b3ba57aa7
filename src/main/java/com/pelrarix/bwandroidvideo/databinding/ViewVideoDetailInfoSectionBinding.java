/*
 * Collects the eight required views of the video detail info section into typed fields, including
 * two custom types, NestedScrollableHost and VideoDetailTitleRow. inflate attaches
 * R.layout.view_video_detail_info_section to a caller-supplied container and passes that container
 * to bind, so the container is the binding's root. bind tries each id in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first id it cannot find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.NestedScrollableHost;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTitleRow;

public final class ViewVideoDetailInfoSectionBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate, this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout synopsisButton;

  @NonNull
  public final ImageView synopsisChevron;

  @NonNull
  public final TextView synopsisText;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final NestedScrollableHost tagsHost;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final VideoDetailTitleRow titleRow;

  private ViewVideoDetailInfoSectionBinding(@NonNull View rootView,
      @NonNull LinearLayout synopsisButton, @NonNull ImageView synopsisChevron,
      @NonNull TextView synopsisText, @NonNull RecyclerView tags,
      @NonNull NestedScrollableHost tagsHost, @NonNull TextView title,
      @NonNull ImageView titleImage, @NonNull VideoDetailTitleRow titleRow) {
    this.rootView = rootView;
    this.synopsisButton = synopsisButton;
    this.synopsisChevron = synopsisChevron;
    this.synopsisText = synopsisText;
    this.tags = tags;
    this.tagsHost = tagsHost;
    this.title = title;
    this.titleImage = titleImage;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must not be null. The layout is attached directly to it and parent itself is then
   * searched and kept as the root.
   */
  @NonNull
  public static ViewVideoDetailInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_video_detail_info_section, parent);
    return bind(parent);
  }

  /**
   * A returned binding guarantees that all eight fields are non-null, because construction happens
   * only after the last lookup succeeds. For example, if both title and titleImage were missing,
   * the message would name title, since it is checked first.
   */
  @NonNull
  public static ViewVideoDetailInfoSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.synopsisButton;
      LinearLayout synopsisButton = ViewBindings.findChildViewById(rootView, id);
      if (synopsisButton == null) {
        break missingId;
      }

      id = R.id.synopsisChevron;
      ImageView synopsisChevron = ViewBindings.findChildViewById(rootView, id);
      if (synopsisChevron == null) {
        break missingId;
      }

      id = R.id.synopsisText;
      TextView synopsisText = ViewBindings.findChildViewById(rootView, id);
      if (synopsisText == null) {
        break missingId;
      }

      id = R.id.tags;
      // tags and tagsHost are each looked up from rootView on their own. Nothing here requires the
      // RecyclerView to be nested inside the host.
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsHost;
      // The generic result is cast to the declared type on assignment. A view with this id that is
      // not a NestedScrollableHost fails with ClassCastException, not with the missing-view
      // message.
      NestedScrollableHost tagsHost = ViewBindings.findChildViewById(rootView, id);
      if (tagsHost == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleRow;
      // As with tagsHost, a view of the wrong class under this id raises ClassCastException rather
      // than the missing-view error.
      VideoDetailTitleRow titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      return new ViewVideoDetailInfoSectionBinding(rootView, synopsisButton, synopsisChevron,
          synopsisText, tags, tagsHost, title, titleImage, titleRow);
    }
    // id holds the last id tried, which is always the missing one, because each step sets id
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
