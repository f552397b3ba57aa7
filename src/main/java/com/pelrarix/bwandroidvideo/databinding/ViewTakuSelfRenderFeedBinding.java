/*
 * Gives typed access to the fifteen named views of the view_taku_self_render_feed layout and to
 * its ConstraintLayout root. Both inflate methods end in bind, and callers can also hand an
 * already inflated tree to bind directly. bind looks each view up by id in a fixed order and
 * throws as soon as one is absent, so a binding object exists only when all fifteen were found.
 * The fields are public and final, set once in the private constructor.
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

/**
 * The root is the inflated layout's own top view, not a container passed in. getRoot therefore
 * returns a view that still has to be placed in a hierarchy, unless inflate attached it.
 */
public final class ViewTakuSelfRenderFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adFrom;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView appFunction;

  @NonNull
  public final LinearLayout appInfo;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final TextView appPermission;

  @NonNull
  public final TextView appPrivacy;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView title;

  /**
   * Parameter order mirrors bind's argument list. Many adjacent parameters share the TextView
   * type, so two swapped arguments would still compile.
   */
  private ViewTakuSelfRenderFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adFrom, @NonNull TextView adLabel, @NonNull TextView appFunction,
      @NonNull LinearLayout appInfo, @NonNull TextView appInfoText, @NonNull TextView appPermission,
      @NonNull TextView appPrivacy, @NonNull ImageView close, @NonNull TextView cta,
      @NonNull TextView desc, @NonNull FrameLayout iconContainer, @NonNull LinearLayout info,
      @NonNull FrameLayout logoContainer, @NonNull FrameLayout mediaContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adFrom = adFrom;
    this.adLabel = adLabel;
    this.appFunction = appFunction;
    this.appInfo = appInfo;
    this.appInfoText = appInfoText;
    this.appPermission = appPermission;
    this.appPrivacy = appPrivacy;
    this.close = close;
    this.cta = cta;
    this.desc = desc;
    this.iconContainer = iconContainer;
    this.info = info;
    this.logoContainer = logoContainer;
    this.mediaContainer = mediaContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakuSelfRenderFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container and
    // nothing is attached, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTakuSelfRenderFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own top view rather
    // than the parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.view_taku_self_render_feed, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on the parent, so the lookups stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static ViewTakuSelfRenderFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so when a break leaves the labeled block, id names the first
    // view not found. Example: if ad_from and ad_label exist but app_function does not, the search
    // stops there and the remaining twelve lookups are never made.
    missingId: {
      id = R.id.ad_from;
      TextView adFrom = ViewBindings.findChildViewById(rootView, id);
      if (adFrom == null) {
        break missingId;
      }

      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.app_function;
      TextView appFunction = ViewBindings.findChildViewById(rootView, id);
      if (appFunction == null) {
        break missingId;
      }

      id = R.id.app_info;
      LinearLayout appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.app_info_text;
      TextView appInfoText = ViewBindings.findChildViewById(rootView, id);
      if (appInfoText == null) {
        break missingId;
      }

      id = R.id.app_permission;
      TextView appPermission = ViewBindings.findChildViewById(rootView, id);
      if (appPermission == null) {
        break missingId;
      }

      id = R.id.app_privacy;
      TextView appPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacy == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root cast happens here.
      return new ViewTakuSelfRenderFeedBinding((ConstraintLayout) rootView, adFrom, adLabel,
          appFunction, appInfo, appInfoText, appPermission, appPrivacy, close, cta, desc,
          iconContainer, info, logoContainer, mediaContainer, title);
    }
    // Turns the numeric id into its resource name, such as com.pelrarix.bwandroidvideo:id/cta, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
