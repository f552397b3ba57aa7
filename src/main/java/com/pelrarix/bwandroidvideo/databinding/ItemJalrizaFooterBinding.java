/*
 * Wraps the item_jalriza_footer layout, a lone TextView; inflate creates the view and bind wraps
 * it, so the binding can also be built around a footer view inflated elsewhere.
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
 * Binding for item_jalriza_footer. The root is the text view, so footerText and getRoot() are the
 * same TextView.
 */
public final class ItemJalrizaFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView footerText;

  private ItemJalrizaFooterBinding(@NonNull TextView rootView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalrizaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalrizaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the footer layout params from that parent while
    // keeping the footer as the return value; the later addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_jalriza_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalrizaFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView footerText = (TextView) rootView;

    return new ItemJalrizaFooterBinding((TextView) rootView, footerText);
  }
}
