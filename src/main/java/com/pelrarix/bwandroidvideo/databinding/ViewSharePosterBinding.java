/*
 * Binds seven views of R.layout.view_share_poster into typed final fields: two ShapeableImageViews
 * from the Material library, a QR ImageView, three TextViews and a LinearLayout of hints. inflate
 * pours the layout into the caller's parent and passes that parent to bind, so the binding's root
 * is the parent itself. bind checks the ids one after another. It either returns a binding with
 * all seven fields set or throws NullPointerException naming the first id it did not find.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for R.layout.view_share_poster.
 */
public final class ViewSharePosterBinding implements ViewBinding {
  /**
   * Typed as plain View because after inflate it is the caller's parent, whose class this binding
   * does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView sharePosterAppIcon;

  @NonNull
  public final TextView sharePosterAppName;

  @NonNull
  public final ShapeableImageView sharePosterCover;

  @NonNull
  public final LinearLayout sharePosterHints;

  @NonNull
  public final ImageView sharePosterQr;

  @NonNull
  public final TextView sharePosterSubtitle;

  @NonNull
  public final TextView sharePosterTitle;

  private ViewSharePosterBinding(@NonNull View rootView,
      @NonNull ShapeableImageView sharePosterAppIcon, @NonNull TextView sharePosterAppName,
      @NonNull ShapeableImageView sharePosterCover, @NonNull LinearLayout sharePosterHints,
      @NonNull ImageView sharePosterQr, @NonNull TextView sharePosterSubtitle,
      @NonNull TextView sharePosterTitle) {
    this.rootView = rootView;
    this.sharePosterAppIcon = sharePosterAppIcon;
    this.sharePosterAppName = sharePosterAppName;
    this.sharePosterCover = sharePosterCover;
    this.sharePosterHints = sharePosterHints;
    this.sharePosterQr = sharePosterQr;
    this.sharePosterSubtitle = sharePosterSubtitle;
    this.sharePosterTitle = sharePosterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs even though parent is annotated NonNull, because the annotation has no run-time effect;
    // a null parent stops here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so inflating twice into the same parent leaves two sets of poster views
    // inside it.
    inflater.inflate(R.layout.view_share_poster, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSharePosterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the report: with both share_poster_cover and share_poster_qr absent, the
      // lookups stop at share_poster_cover and only that id is named.
      id = R.id.share_poster_app_icon;
      // Assigning to a ShapeableImageView local means a view of another class under this id ends
      // in ClassCastException, not in the missing-view message.
      ShapeableImageView sharePosterAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterAppIcon == null) {
        break missingId;
      }

      id = R.id.share_poster_app_name;
      TextView sharePosterAppName = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterAppName == null) {
        break missingId;
      }

      id = R.id.share_poster_cover;
      ShapeableImageView sharePosterCover = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterCover == null) {
        break missingId;
      }

      id = R.id.share_poster_hints;
      LinearLayout sharePosterHints = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterHints == null) {
        break missingId;
      }

      id = R.id.share_poster_qr;
      ImageView sharePosterQr = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterQr == null) {
        break missingId;
      }

      id = R.id.share_poster_subtitle;
      TextView sharePosterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterSubtitle == null) {
        break missingId;
      }

      id = R.id.share_poster_title;
      TextView sharePosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterTitle == null) {
        break missingId;
      }

      // Three TextView and two ShapeableImageView parameters sit side by side, so a swapped
      // argument would compile; the order must match the constructor's parameter list.
      return new ViewSharePosterBinding(rootView, sharePosterAppIcon, sharePosterAppName,
          sharePosterCover, sharePosterHints, sharePosterQr, sharePosterSubtitle, sharePosterTitle);
    }
    // For example, a missing QR view is reported as com.pelrarix.bwandroidvideo:id/share_poster_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
