/*
 * Wraps the coming-soon screen's FrameLayout root with no child references, since bind looks up no
 * ids. inflate creates the root from fragment_short_drama_coming_soon and passes it to bind, which
 * only checks it for null and casts it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class FragmentTellaToComingSoonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTellaToComingSoonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTellaToComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTellaToComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_short_drama_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTellaToComingSoonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check gives a null rootView a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new FragmentTellaToComingSoonBinding((FrameLayout) rootView);
  }
}
