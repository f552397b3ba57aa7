/*
 * Wraps the single tc_ru_list LinearLayout of the view_task_event_rules layout; inflate adds the
 * layout's views to the caller's parent and binds against that parent as root.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskEventRulesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tcRuList;

  private ViewTaskEventRulesBinding(@NonNull View rootView, @NonNull LinearLayout tcRuList) {
    this.rootView = rootView;
    this.tcRuList = tcRuList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Fails on a null parent with the message "parent", since the parent is the attach target and
   * the root that getRoot later returns.
   */
  @NonNull
  public static ViewTaskEventRulesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_event_rules, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskEventRulesBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_ru_list;
      LinearLayout tcRuList = ViewBindings.findChildViewById(rootView, id);
      if (tcRuList == null) {
        break missingId;
      }

      return new ViewTaskEventRulesBinding((View) rootView, tcRuList);
    }
    // Runs only when tc_ru_list is absent; the resource name makes the exception point at that id
    // rather than at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
