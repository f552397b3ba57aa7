/*
 * Binds an inflated top bar, rooted at a LinearLayout, to four typed children: back and more image
 * views, an episode title label and a speed LinearLayout. inflate produces the view and delegates
 * to bind. bind resolves each child by id and either builds the binding or throws, naming the
 * first child it could not find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTellaToDetailTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sdDetailBack;

  @NonNull
  public final TextView sdDetailEpisodeTitle;

  @NonNull
  public final ImageView sdDetailMore;

  @NonNull
  public final LinearLayout sdDetailSpeed;

  private ViewTellaToDetailTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sdDetailBack, @NonNull TextView sdDetailEpisodeTitle,
      @NonNull ImageView sdDetailMore, @NonNull LinearLayout sdDetailSpeed) {
    this.rootView = rootView;
    this.sdDetailBack = sdDetailBack;
    this.sdDetailEpisodeTitle = sdDetailEpisodeTitle;
    this.sdDetailMore = sdDetailMore;
    this.sdDetailSpeed = sdDetailSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTellaToDetailTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTellaToDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the add below is done by hand. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_short_drama_detail_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTellaToDetailTopBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The order of lookups decides which id is reported. If both sd_detail_more and
    // sd_detail_speed are missing, only sd_detail_more appears in the message, because the break
    // happens before sd_detail_speed is searched.
    missingId: {
      id = R.id.sd_detail_back;
      ImageView sdDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailBack == null) {
        break missingId;
      }

      id = R.id.sd_detail_episode_title;
      TextView sdDetailEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.sd_detail_more;
      ImageView sdDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailMore == null) {
        break missingId;
      }

      id = R.id.sd_detail_speed;
      LinearLayout sdDetailSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sdDetailSpeed == null) {
        break missingId;
      }

      // This is reached only once all four lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ViewTellaToDetailTopBarBinding((LinearLayout) rootView, sdDetailBack,
          sdDetailEpisodeTitle, sdDetailMore, sdDetailSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
