/*
 * Wraps the item_jalriza_empty layout: inflate builds the TextView, optionally adds it to a
 * parent, and passes it to bind, which stores the root as the only field.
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

/**
 * Binding for item_jalriza_empty: a single TextView root with no bound children.
 */
public final class ItemJalrizaEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemJalrizaEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_jalriza_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaEmptyBinding bind(@NonNull View rootView) {
    // The check is explicit because the @NonNull annotation is not enforced at runtime; a root
    // that is not a TextView instead fails with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemJalrizaEmptyBinding((TextView) rootView);
  }
}
