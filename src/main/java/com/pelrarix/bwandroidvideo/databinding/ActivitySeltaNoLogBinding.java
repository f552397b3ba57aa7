/*
 * Binds R.layout.activity_rule_tester_log: a clear TextView, a copy TextView, a log TextView, a
 * ScrollView and an included top bar. inflate builds the layout and passes its root to bind. bind
 * finds the views by id in that order and wraps the top bar in its own ViewTopBarBinding. If any
 * view is missing, no instance is built and an exception names the id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivitySeltaNoLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView log;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivitySeltaNoLogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear,
      @NonNull TextView btnCopy, @NonNull TextView log, @NonNull ScrollView scroll,
      @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnCopy = btnCopy;
    this.log = log;
    this.scroll = scroll;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeltaNoLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeltaNoLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the root that bind needs. A true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rule_tester_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeltaNoLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and the first null ends the search. For example, if scroll
    // is missing, btnClear, btnCopy and log have already been found, id is R.id.scroll, and
    // top_bar is never searched.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar's children are bound by ViewTopBarBinding.bind, and that nested binding, not
      // the raw view, is what the field keeps.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivitySeltaNoLogBinding((LinearLayout) rootView, btnClear, btnCopy, log,
          scroll, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
