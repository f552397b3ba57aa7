/*
 * Binds activity_message_list. It either inflates the layout or wraps an existing root
 * LinearLayout, then resolves six required descendants: an ImageView, two FrameLayouts, two
 * TextViews and a RecyclerView. Every instance comes from bind, which succeeds only when all six
 * IDs resolve. Otherwise bind throws, naming the first ID that could not be found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mlBack;

  @NonNull
  public final FrameLayout mlContent;

  @NonNull
  public final TextView mlEmpty;

  @NonNull
  public final RecyclerView mlList;

  @NonNull
  public final FrameLayout mlNavContainer;

  @NonNull
  public final TextView mlTitle;

  /**
   * Private, so bind is the only way to build an instance. The null checks in bind are why none
   * are needed here.
   */
  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView mlBack,
      @NonNull FrameLayout mlContent, @NonNull TextView mlEmpty, @NonNull RecyclerView mlList,
      @NonNull FrameLayout mlNavContainer, @NonNull TextView mlTitle) {
    this.rootView = rootView;
    this.mlBack = mlBack;
    this.mlContent = mlContent;
    this.mlEmpty = mlEmpty;
    this.mlList = mlList;
    this.mlNavContainer = mlNavContainer;
    this.mlTitle = mlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that match it. Attaching happens below
    // and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of the ID names, from ml_back to ml_title. A break leaves
    // id at the first one that returned null, so if ml_empty and ml_title are both absent, the
    // message names ml_empty.
    missingId: {
      id = R.id.ml_back;
      ImageView mlBack = ViewBindings.findChildViewById(rootView, id);
      if (mlBack == null) {
        break missingId;
      }

      id = R.id.ml_content;
      FrameLayout mlContent = ViewBindings.findChildViewById(rootView, id);
      if (mlContent == null) {
        break missingId;
      }

      id = R.id.ml_empty;
      TextView mlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mlEmpty == null) {
        break missingId;
      }

      id = R.id.ml_list;
      RecyclerView mlList = ViewBindings.findChildViewById(rootView, id);
      if (mlList == null) {
        break missingId;
      }

      id = R.id.ml_nav_container;
      FrameLayout mlNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (mlNavContainer == null) {
        break missingId;
      }

      id = R.id.ml_title;
      TextView mlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mlTitle == null) {
        break missingId;
      }

      // The root itself is not searched for but cast. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMessageListBinding((LinearLayout) rootView, mlBack, mlContent, mlEmpty,
          mlList, mlNavContainer, mlTitle);
    }
    // The exception carries the resource name, not the raw integer, so the failing entry can be
    // read straight from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
