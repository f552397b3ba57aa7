/*
 * Gives typed access to the dialog_play_source_list tree: a FrameLayout root plus four descendants
 * looked up by id and held in final fields. The inflate overloads create the tree and hand it to
 * bind. bind checks each id in turn and reaches the private constructor only when all four are
 * present; a missing one ends in an exception.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogPlaySourceListBinding implements ViewBinding {
  /**
   * The private root; playSourceRoot publishes this same FrameLayout under a public field name.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playSourceClose;

  @NonNull
  public final RecyclerView playSourceList;

  @NonNull
  public final View playSourceMask;

  @NonNull
  public final LinearLayout playSourcePanel;

  @NonNull
  public final FrameLayout playSourceRoot;

  private DialogPlaySourceListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playSourceClose, @NonNull RecyclerView playSourceList,
      @NonNull View playSourceMask, @NonNull LinearLayout playSourcePanel,
      @NonNull FrameLayout playSourceRoot) {
    this.rootView = rootView;
    this.playSourceClose = playSourceClose;
    this.playSourceList = playSourceList;
    this.playSourceMask = playSourceMask;
    this.playSourcePanel = playSourcePanel;
    this.playSourceRoot = playSourceRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout size attributes cannot be turned into layout params, so
   * whoever adds the view later must supply them.
   */
  @NonNull
  public static DialogPlaySourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaySourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below, never by the inflater, so the returned view is always the
    // FrameLayout root, whatever parent is given.
    View root = inflater.inflate(R.layout.dialog_play_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaySourceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set; if playSourceList is missing, for example, the
    // mask and panel are never searched.
    missingId: {
      id = R.id.playSourceClose;
      TextView playSourceClose = ViewBindings.findChildViewById(rootView, id);
      if (playSourceClose == null) {
        break missingId;
      }

      id = R.id.playSourceList;
      RecyclerView playSourceList = ViewBindings.findChildViewById(rootView, id);
      if (playSourceList == null) {
        break missingId;
      }

      id = R.id.playSourceMask;
      View playSourceMask = ViewBindings.findChildViewById(rootView, id);
      if (playSourceMask == null) {
        break missingId;
      }

      id = R.id.playSourcePanel;
      LinearLayout playSourcePanel = ViewBindings.findChildViewById(rootView, id);
      if (playSourcePanel == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout; any other type throws ClassCastException
      // here, after all four lookups succeeded.
      FrameLayout playSourceRoot = (FrameLayout) rootView;

      return new DialogPlaySourceListBinding((FrameLayout) rootView, playSourceClose, playSourceList,
          playSourceMask, playSourcePanel, playSourceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
