/*
 * Binds view_user_barrage_item, with a LinearLayout as the root and five children: a delete view,
 * a video arrow, video info text, content text and date text. Both inflate methods create the root
 * and pass it to bind, which finds the five children by id. bind returns an instance only when all
 * are present and otherwise throws naming the first missing id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Views of view_user_barrage_item. Every view is required.
 */
public final class ViewUserBarrageItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to LinearLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View barrageDelete;

  @NonNull
  public final View barrageVideoArrow;

  @NonNull
  public final TextView barrageVideoInfo;

  @NonNull
  public final TextView barrageContent;

  @NonNull
  public final TextView barrageDate;

  private ViewUserBarrageItemBinding(@NonNull LinearLayout rootView, @NonNull View barrageDelete, @NonNull View barrageVideoArrow, @NonNull TextView barrageVideoInfo, @NonNull TextView barrageContent, @NonNull TextView barrageDate) {
    this.rootView = rootView;
    this.barrageDelete = barrageDelete;
    this.barrageVideoArrow = barrageVideoArrow;
    this.barrageVideoInfo = barrageVideoInfo;
    this.barrageContent = barrageContent;
    this.barrageDate = barrageDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the item is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params. Attaching is left to addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_barrage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBarrageItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order written, and each stores its id first, so a break reports
    // the earliest missing child.
    missingId: {
      id = R.id.barrage_delete;
      // The delete view is typed as a plain View, so any view class with this id satisfies this
      // lookup.
      View barrageDelete = ViewBindings.findChildViewById(rootView, id);
      if (barrageDelete == null) {
        break missingId;
      }

      id = R.id.barrage_video_arrow;
      View barrageVideoArrow = ViewBindings.findChildViewById(rootView, id);
      if (barrageVideoArrow == null) {
        break missingId;
      }

      id = R.id.barrage_video_info;
      TextView barrageVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrageVideoInfo == null) {
        break missingId;
      }

      // The content view comes fourth. If it is the only child missing, the error names
      // barrage_content after three successful lookups.
      id = R.id.barrage_content;
      TextView barrageContent = ViewBindings.findChildViewById(rootView, id);
      if (barrageContent == null) {
        break missingId;
      }

      id = R.id.barrage_date;
      TextView barrageDate = ViewBindings.findChildViewById(rootView, id);
      if (barrageDate == null) {
        break missingId;
      }

      // This is reached only when all five children are non-null. The root is cast here, after the
      // lookups and not before them.
      return new ViewUserBarrageItemBinding((LinearLayout) rootView, barrageDelete, barrageVideoArrow, barrageVideoInfo, barrageContent, barrageDate);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into the name shown in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
