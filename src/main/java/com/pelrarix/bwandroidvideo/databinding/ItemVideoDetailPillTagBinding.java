/*
 * Binds the item_video_detail_pill_tag layout, whose LinearLayout root holds ten child views,
 * among them five separate star images and their LinearLayout container. inflate builds the tree
 * and passes it to bind, which resolves each child by id in a fixed order. The binding is built
 * only when all ten are found; otherwise a NullPointerException names the first absent id.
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

public final class ItemVideoDetailPillTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the view with this id may be of any View type and no narrowing cast
   * can fail for it.
   */
  @NonNull
  public final View pillDivider;

  @NonNull
  public final ImageView pillIcon;

  /**
   * Each of the five stars is its own field with no array over them, so a caller choosing a star
   * by position must map that position to pillStar1 through pillStar5 itself.
   */
  @NonNull
  public final ImageView pillStar1;

  @NonNull
  public final ImageView pillStar2;

  @NonNull
  public final ImageView pillStar3;

  @NonNull
  public final ImageView pillStar4;

  @NonNull
  public final ImageView pillStar5;

  @NonNull
  public final LinearLayout pillStars;

  @NonNull
  public final TextView pillSuffix;

  @NonNull
  public final TextView pillText;

  /**
   * Called only from bind, once all ten lookups are non-null.
   */
  private ItemVideoDetailPillTagBinding(@NonNull LinearLayout rootView, @NonNull View pillDivider,
      @NonNull ImageView pillIcon, @NonNull ImageView pillStar1, @NonNull ImageView pillStar2,
      @NonNull ImageView pillStar3, @NonNull ImageView pillStar4, @NonNull ImageView pillStar5,
      @NonNull LinearLayout pillStars, @NonNull TextView pillSuffix, @NonNull TextView pillText) {
    this.rootView = rootView;
    this.pillDivider = pillDivider;
    this.pillIcon = pillIcon;
    this.pillStar1 = pillStar1;
    this.pillStar2 = pillStar2;
    this.pillStar3 = pillStar3;
    this.pillStar4 = pillStar4;
    this.pillStar5 = pillStar5;
    this.pillStars = pillStars;
    this.pillSuffix = pillSuffix;
    this.pillText = pillText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailPillTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it is also given to the inflater so that
   * the root gets LayoutParams for parent's type.
   */
  @NonNull
  public static ItemVideoDetailPillTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_detail_pill_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailPillTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Exit point for any failed lookup; the block ends in a return, so control reaches the error
    // path only through a break.
    missingId: {
      id = R.id.pillDivider;
      View pillDivider = ViewBindings.findChildViewById(rootView, id);
      if (pillDivider == null) {
        break missingId;
      }

      id = R.id.pillIcon;
      ImageView pillIcon = ViewBindings.findChildViewById(rootView, id);
      if (pillIcon == null) {
        break missingId;
      }

      // Stars are looked up in ascending order, so if pillStar2 and pillStar4 were both absent,
      // the error would name pillStar2.
      id = R.id.pillStar1;
      ImageView pillStar1 = ViewBindings.findChildViewById(rootView, id);
      if (pillStar1 == null) {
        break missingId;
      }

      id = R.id.pillStar2;
      ImageView pillStar2 = ViewBindings.findChildViewById(rootView, id);
      if (pillStar2 == null) {
        break missingId;
      }

      id = R.id.pillStar3;
      ImageView pillStar3 = ViewBindings.findChildViewById(rootView, id);
      if (pillStar3 == null) {
        break missingId;
      }

      id = R.id.pillStar4;
      ImageView pillStar4 = ViewBindings.findChildViewById(rootView, id);
      if (pillStar4 == null) {
        break missingId;
      }

      id = R.id.pillStar5;
      ImageView pillStar5 = ViewBindings.findChildViewById(rootView, id);
      if (pillStar5 == null) {
        break missingId;
      }

      id = R.id.pillStars;
      LinearLayout pillStars = ViewBindings.findChildViewById(rootView, id);
      if (pillStars == null) {
        break missingId;
      }

      id = R.id.pillSuffix;
      TextView pillSuffix = ViewBindings.findChildViewById(rootView, id);
      if (pillSuffix == null) {
        break missingId;
      }

      id = R.id.pillText;
      TextView pillText = ViewBindings.findChildViewById(rootView, id);
      if (pillText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException after all
      // children were found.
      return new ItemVideoDetailPillTagBinding((LinearLayout) rootView, pillDivider, pillIcon,
          pillStar1, pillStar2, pillStar3, pillStar4, pillStar5, pillStars, pillSuffix, pillText);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
