/*
 * Binds one dialog_playback_kernel tree to final fields: its FrameLayout root and four descendants
 * found by id. Inflating goes through inflate, which builds the tree from the layout and calls
 * bind. bind looks each id up, throws on the first one absent, and builds the binding only when
 * none is.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogPlaybackKernelBinding implements ViewBinding {
  /**
   * Same object as playbackKernelRoot; exposed to callers through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playbackKernelClose;

  @NonNull
  public final RecyclerView playbackKernelList;

  @NonNull
  public final View playbackKernelMask;

  @NonNull
  public final ScrollView playbackKernelPanel;

  @NonNull
  public final FrameLayout playbackKernelRoot;

  private DialogPlaybackKernelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playbackKernelClose, @NonNull RecyclerView playbackKernelList,
      @NonNull View playbackKernelMask, @NonNull ScrollView playbackKernelPanel,
      @NonNull FrameLayout playbackKernelRoot) {
    this.rootView = rootView;
    this.playbackKernelClose = playbackKernelClose;
    this.playbackKernelList = playbackKernelList;
    this.playbackKernelMask = playbackKernelMask;
    this.playbackKernelPanel = playbackKernelPanel;
    this.playbackKernelRoot = playbackKernelRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaybackKernelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails in parent.addView, so attaching requires a real parent.
   */
  @NonNull
  public static DialogPlaybackKernelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playback_kernel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaybackKernelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return, so the code after it only runs for a failed
    // lookup.
    missingId: {
      id = R.id.playbackKernelClose;
      TextView playbackKernelClose = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelClose == null) {
        break missingId;
      }

      id = R.id.playbackKernelList;
      RecyclerView playbackKernelList = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelList == null) {
        break missingId;
      }

      id = R.id.playbackKernelMask;
      View playbackKernelMask = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelMask == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to ScrollView happens at this assignment. A view
      // of another class under this id throws ClassCastException here rather than taking the
      // missing-id path, which only covers ids with no view at all.
      id = R.id.playbackKernelPanel;
      ScrollView playbackKernelPanel = ViewBindings.findChildViewById(rootView, id);
      if (playbackKernelPanel == null) {
        break missingId;
      }

      // The root is not looked up; the tree's top view is cast directly.
      FrameLayout playbackKernelRoot = (FrameLayout) rootView;

      return new DialogPlaybackKernelBinding((FrameLayout) rootView, playbackKernelClose,
          playbackKernelList, playbackKernelMask, playbackKernelPanel, playbackKernelRoot);
    }
    // id holds the failed lookup's id, for example playbackKernelMask when only that one is
    // absent, and becomes its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
