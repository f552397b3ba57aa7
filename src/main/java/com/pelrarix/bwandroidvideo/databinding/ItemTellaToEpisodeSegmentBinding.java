/*
 * Binds R.layout.item_short_drama_episode_segment, whose whole tree is a single TextView, so there
 * are no child lookups: bind only checks the root for null and casts it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemTellaToEpisodeSegmentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTellaToEpisodeSegmentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToEpisodeSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToEpisodeSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when not attaching; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_short_drama_episode_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToEpisodeSegmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check is what keeps a null root
    // from reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root view that is not a TextView throws ClassCastException.
    return new ItemTellaToEpisodeSegmentBinding((TextView) rootView);
  }
}
