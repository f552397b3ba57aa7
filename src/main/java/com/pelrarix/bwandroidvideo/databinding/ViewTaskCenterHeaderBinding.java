/*
 * Binds nineteen views of the view_task_center_header layout, including a ProgressBar and a
 * ConstraintLayout, to public final fields. inflate adds the layout's contents directly to the
 * given parent and then binds that parent, so the binding's root is the caller's container rather
 * than a new view. bind can also be called on any view that already holds these children. It looks
 * up every id in declaration order and throws on the first one it cannot find, so a binding is
 * never returned with some of its views missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * View Binding for {@code view_task_center_header.xml}.
 */
public final class ViewTaskCenterHeaderBinding implements ViewBinding {
  /**
   * A plain View, because the root is the container the layout was inflated into, or whatever view
   * was handed to bind, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tcAssetCard;

  @NonNull
  public final LinearLayout tcAssetCoin;

  @NonNull
  public final TextView tcAssetCoinValue;

  @NonNull
  public final TextView tcAssetGrowthSub;

  @NonNull
  public final TextView tcAssetGrowthValue;

  @NonNull
  public final LinearLayout tcAssetVip;

  @NonNull
  public final TextView tcAssetVipValue;

  @NonNull
  public final FrameLayout tcAvatarContainer;

  @NonNull
  public final ImageView tcAvatarImage;

  @NonNull
  public final TextView tcExpHint;

  /**
   * The lookup result is cast to ProgressBar on assignment, so a view of another type under
   * tc_exp_progress makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar tcExpProgress;

  @NonNull
  public final TextView tcExpValue;

  @NonNull
  public final TextView tcGrowthCenter;

  @NonNull
  public final TextView tcLevelBadge;

  @NonNull
  public final ImageView tcNavBack;

  @NonNull
  public final TextView tcNavDetail;

  @NonNull
  public final FrameLayout tcNavRow;

  @NonNull
  public final TextView tcNickname;

  /**
   * The view found for tc_user_card must be a ConstraintLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tcUserCard;

  /**
   * Many neighbouring parameters share the TextView type, so the argument order in bind must match
   * this list exactly; the compiler would not catch a swap.
   */
  private ViewTaskCenterHeaderBinding(@NonNull View rootView, @NonNull LinearLayout tcAssetCard,
      @NonNull LinearLayout tcAssetCoin, @NonNull TextView tcAssetCoinValue,
      @NonNull TextView tcAssetGrowthSub, @NonNull TextView tcAssetGrowthValue,
      @NonNull LinearLayout tcAssetVip, @NonNull TextView tcAssetVipValue,
      @NonNull FrameLayout tcAvatarContainer, @NonNull ImageView tcAvatarImage,
      @NonNull TextView tcExpHint, @NonNull ProgressBar tcExpProgress,
      @NonNull TextView tcExpValue, @NonNull TextView tcGrowthCenter,
      @NonNull TextView tcLevelBadge, @NonNull ImageView tcNavBack, @NonNull TextView tcNavDetail,
      @NonNull FrameLayout tcNavRow, @NonNull TextView tcNickname,
      @NonNull ConstraintLayout tcUserCard) {
    this.rootView = rootView;
    this.tcAssetCard = tcAssetCard;
    this.tcAssetCoin = tcAssetCoin;
    this.tcAssetCoinValue = tcAssetCoinValue;
    this.tcAssetGrowthSub = tcAssetGrowthSub;
    this.tcAssetGrowthValue = tcAssetGrowthValue;
    this.tcAssetVip = tcAssetVip;
    this.tcAssetVipValue = tcAssetVipValue;
    this.tcAvatarContainer = tcAvatarContainer;
    this.tcAvatarImage = tcAvatarImage;
    this.tcExpHint = tcExpHint;
    this.tcExpProgress = tcExpProgress;
    this.tcExpValue = tcExpValue;
    this.tcGrowthCenter = tcGrowthCenter;
    this.tcLevelBadge = tcLevelBadge;
    this.tcNavBack = tcNavBack;
    this.tcNavDetail = tcNavDetail;
    this.tcNavRow = tcNavRow;
    this.tcNickname = tcNickname;
    this.tcUserCard = tcUserCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull alone does not stop a null at run time, so a null parent is rejected here with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the layout's views to parent, so no
    // returned view needs adding.
    inflater.inflate(R.layout.view_task_center_header, parent);
    // Binding parent means the id searches cover views that were already inside parent, not only
    // the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ViewTaskCenterHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed.
    // Example: if tc_asset_card and tc_asset_coin are found but tc_asset_coin_value is not, id
    // equals R.id.tc_asset_coin_value and the other sixteen lookups are skipped.
    missingId: {
      id = R.id.tc_asset_card;
      LinearLayout tcAssetCard = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetCard == null) {
        break missingId;
      }

      id = R.id.tc_asset_coin;
      LinearLayout tcAssetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetCoin == null) {
        break missingId;
      }

      id = R.id.tc_asset_coin_value;
      TextView tcAssetCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetCoinValue == null) {
        break missingId;
      }

      id = R.id.tc_asset_growth_sub;
      TextView tcAssetGrowthSub = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetGrowthSub == null) {
        break missingId;
      }

      id = R.id.tc_asset_growth_value;
      TextView tcAssetGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetGrowthValue == null) {
        break missingId;
      }

      id = R.id.tc_asset_vip;
      LinearLayout tcAssetVip = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetVip == null) {
        break missingId;
      }

      id = R.id.tc_asset_vip_value;
      TextView tcAssetVipValue = ViewBindings.findChildViewById(rootView, id);
      if (tcAssetVipValue == null) {
        break missingId;
      }

      id = R.id.tc_avatar_container;
      FrameLayout tcAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcAvatarContainer == null) {
        break missingId;
      }

      id = R.id.tc_avatar_image;
      ImageView tcAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (tcAvatarImage == null) {
        break missingId;
      }

      id = R.id.tc_exp_hint;
      TextView tcExpHint = ViewBindings.findChildViewById(rootView, id);
      if (tcExpHint == null) {
        break missingId;
      }

      id = R.id.tc_exp_progress;
      ProgressBar tcExpProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcExpProgress == null) {
        break missingId;
      }

      id = R.id.tc_exp_value;
      TextView tcExpValue = ViewBindings.findChildViewById(rootView, id);
      if (tcExpValue == null) {
        break missingId;
      }

      id = R.id.tc_growth_center;
      TextView tcGrowthCenter = ViewBindings.findChildViewById(rootView, id);
      if (tcGrowthCenter == null) {
        break missingId;
      }

      id = R.id.tc_level_badge;
      TextView tcLevelBadge = ViewBindings.findChildViewById(rootView, id);
      if (tcLevelBadge == null) {
        break missingId;
      }

      id = R.id.tc_nav_back;
      ImageView tcNavBack = ViewBindings.findChildViewById(rootView, id);
      if (tcNavBack == null) {
        break missingId;
      }

      id = R.id.tc_nav_detail;
      TextView tcNavDetail = ViewBindings.findChildViewById(rootView, id);
      if (tcNavDetail == null) {
        break missingId;
      }

      id = R.id.tc_nav_row;
      FrameLayout tcNavRow = ViewBindings.findChildViewById(rootView, id);
      if (tcNavRow == null) {
        break missingId;
      }

      id = R.id.tc_nickname;
      TextView tcNickname = ViewBindings.findChildViewById(rootView, id);
      if (tcNickname == null) {
        break missingId;
      }

      id = R.id.tc_user_card;
      ConstraintLayout tcUserCard = ViewBindings.findChildViewById(rootView, id);
      if (tcUserCard == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the constructor just stores them, so
      // no view is looked up twice.
      return new ViewTaskCenterHeaderBinding(rootView, tcAssetCard, tcAssetCoin, tcAssetCoinValue,
          tcAssetGrowthSub, tcAssetGrowthValue, tcAssetVip, tcAssetVipValue, tcAvatarContainer,
          tcAvatarImage, tcExpHint, tcExpProgress, tcExpValue, tcGrowthCenter, tcLevelBadge,
          tcNavBack, tcNavDetail, tcNavRow, tcNickname, tcUserCard);
    }
    // getResourceName gives the full name, such as com.pelrarix.bwandroidvideo:id/tc_nickname, which
    // is appended after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
