/*
 * Binds R.layout.activity_rule_tester. That layout has four TextViews named btnLoad, btnLog,
 * btnSearch and btnUnload, an EditText for a script, a status TextView and an included top bar.
 * inflate creates the layout and passes its root to bind, which finds each view by id in a fixed
 * order and throws on the first one missing. The top bar is exposed as its own ViewTopBarBinding
 * rather than as a plain view, so its children are reached through that nested binding.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivitySeltaNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoad;

  @NonNull
  public final TextView btnLog;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnUnload;

  @NonNull
  public final EditText script;

  @NonNull
  public final TextView status;

  /**
   * Nested binding for the included top bar, built in bind from the view found with R.id.top_bar.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  private ActivitySeltaNoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLoad,
      @NonNull TextView btnLog, @NonNull TextView btnSearch, @NonNull TextView btnUnload,
      @NonNull EditText script, @NonNull TextView status, @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnLoad = btnLoad;
    this.btnLog = btnLog;
    this.btnSearch = btnSearch;
    this.btnUnload = btnUnload;
    this.script = script;
    this.status = status;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeltaNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeltaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. bind expects the ids of activity_rule_tester,
    // and inflating unattached returns that root for it.
    View root = inflater.inflate(R.layout.activity_rule_tester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeltaNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every search, so when the block is left early it names the first view
    // that could not be found. For example, if script is missing, id is R.id.script and status and
    // top_bar are never searched.
    missingId: {
      id = R.id.btn_load;
      TextView btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btn_log;
      TextView btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_unload;
      TextView btnUnload = ViewBindings.findChildViewById(rootView, id);
      if (btnUnload == null) {
        break missingId;
      }

      id = R.id.script;
      EditText script = ViewBindings.findChildViewById(rootView, id);
      if (script == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The included top bar is fetched as a plain View, because what gets stored is its binding,
      // not the view itself.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Binding of the top bar's own children is delegated to ViewTopBarBinding.bind. It runs only
      // after the view is found, so a missing top bar is reported here with R.id.top_bar.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      return new ActivitySeltaNoBinding((LinearLayout) rootView, btnLoad, btnLog, btnSearch,
          btnUnload, script, status, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
