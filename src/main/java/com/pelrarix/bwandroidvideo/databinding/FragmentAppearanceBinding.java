/*
 * Exposes the fragment_appearance layout as a LinearLayout root plus nine required children, six
 * of which are included layouts wrapped in their own binding classes. inflate creates the views
 * and hands them to bind. bind finds each child by id under the root and passes each included root
 * through the matching nested bind before moving to the next id. It builds the binding only after
 * the last check passes. Five children, the three options and two promo items, share
 * ViewAppearanceSwitchItemBinding, so callers see the same field set on each of them.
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

public final class FragmentAppearanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * item_app_icon_promo.
   */
  @NonNull
  public final ViewAppearanceSwitchItemBinding itemAppIconPromo;

  @NonNull
  public final ViewSettingsItemBinding itemMyDecoration;

  @NonNull
  public final ViewAppearanceSwitchItemBinding itemTabbarPromo;

  /**
   * optionDark, optionLight and optionSystem are three separate instances of the same binding
   * type, each tied to the included layout under its own id.
   */
  @NonNull
  public final ViewAppearanceSwitchItemBinding optionDark;

  @NonNull
  public final ViewAppearanceSwitchItemBinding optionLight;

  @NonNull
  public final ViewAppearanceSwitchItemBinding optionSystem;

  /**
   * themeAccentSwatches and themeAccentTitle are plain views, not nested bindings, so callers use
   * them directly.
   */
  @NonNull
  public final LinearLayout themeAccentSwatches;

  @NonNull
  public final TextView themeAccentTitle;

  @NonNull
  public final ViewTopBarBinding topBar;

  /**
   * Private; only bind calls it, after all nine ids have resolved.
   */
  private FragmentAppearanceBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppearanceSwitchItemBinding itemAppIconPromo,
      @NonNull ViewSettingsItemBinding itemMyDecoration,
      @NonNull ViewAppearanceSwitchItemBinding itemTabbarPromo,
      @NonNull ViewAppearanceSwitchItemBinding optionDark,
      @NonNull ViewAppearanceSwitchItemBinding optionLight,
      @NonNull ViewAppearanceSwitchItemBinding optionSystem,
      @NonNull LinearLayout themeAccentSwatches, @NonNull TextView themeAccentTitle,
      @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.itemAppIconPromo = itemAppIconPromo;
    this.itemMyDecoration = itemMyDecoration;
    this.itemTabbarPromo = itemTabbarPromo;
    this.optionDark = optionDark;
    this.optionLight = optionLight;
    this.optionSystem = optionSystem;
    this.themeAccentSwatches = themeAccentSwatches;
    this.themeAccentTitle = themeAccentTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attach set to false. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppearanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.item_app_icon_promo;
      View itemAppIconPromo = ViewBindings.findChildViewById(rootView, id);
      if (itemAppIconPromo == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. If it throws, that exception leaves
      // this method before later ids such as option_dark are looked up, and the missingId message
      // below is never built.
      ViewAppearanceSwitchItemBinding binding_itemAppIconPromo = ViewAppearanceSwitchItemBinding.bind(itemAppIconPromo);

      id = R.id.item_my_decoration;
      View itemMyDecoration = ViewBindings.findChildViewById(rootView, id);
      if (itemMyDecoration == null) {
        break missingId;
      }
      // This is the only child bound with ViewSettingsItemBinding instead of the switch-item
      // binding, so the layout included at item_my_decoration must match that type.
      ViewSettingsItemBinding binding_itemMyDecoration = ViewSettingsItemBinding.bind(itemMyDecoration);

      id = R.id.item_tabbar_promo;
      View itemTabbarPromo = ViewBindings.findChildViewById(rootView, id);
      if (itemTabbarPromo == null) {
        break missingId;
      }
      ViewAppearanceSwitchItemBinding binding_itemTabbarPromo = ViewAppearanceSwitchItemBinding.bind(itemTabbarPromo);

      id = R.id.option_dark;
      View optionDark = ViewBindings.findChildViewById(rootView, id);
      if (optionDark == null) {
        break missingId;
      }
      ViewAppearanceSwitchItemBinding binding_optionDark = ViewAppearanceSwitchItemBinding.bind(optionDark);

      id = R.id.option_light;
      View optionLight = ViewBindings.findChildViewById(rootView, id);
      if (optionLight == null) {
        break missingId;
      }
      ViewAppearanceSwitchItemBinding binding_optionLight = ViewAppearanceSwitchItemBinding.bind(optionLight);

      id = R.id.option_system;
      View optionSystem = ViewBindings.findChildViewById(rootView, id);
      if (optionSystem == null) {
        break missingId;
      }
      ViewAppearanceSwitchItemBinding binding_optionSystem = ViewAppearanceSwitchItemBinding.bind(optionSystem);

      id = R.id.theme_accent_swatches;
      // Assigning the generic lookup result to LinearLayout casts it here. A view of another class
      // under this id fails with ClassCastException rather than taking the missing-id path.
      LinearLayout themeAccentSwatches = ViewBindings.findChildViewById(rootView, id);
      if (themeAccentSwatches == null) {
        break missingId;
      }

      id = R.id.theme_accent_title;
      TextView themeAccentTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeAccentTitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // topBar is the last lookup, so reaching the constructor means all nine ids resolved.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      return new FragmentAppearanceBinding((LinearLayout) rootView, binding_itemAppIconPromo,
          binding_itemMyDecoration, binding_itemTabbarPromo, binding_optionDark, binding_optionLight,
          binding_optionSystem, themeAccentSwatches, themeAccentTitle, binding_topBar);
    }
    // Example: if option_light is absent, id equals R.id.option_light when the break runs, so
    // getResourceName gives a name of the form package:id/option_light for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
