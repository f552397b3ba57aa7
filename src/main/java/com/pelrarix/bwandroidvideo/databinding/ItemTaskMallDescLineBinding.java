/*
 * Wraps one inflated item_task_mall_desc_line view tree: a LinearLayout root holding a single
 * TextView, tcDlText. The inflate overloads build the tree and bind finds tcDlText by id. If it is
 * absent, bind throws a NullPointerException with the id's resource name; otherwise it returns a
 * binding whose fields are never null.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemTaskMallDescLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tcDlText;

  private ItemTaskMallDescLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tcDlText) {
    this.rootView = rootView;
    this.tcDlText = tcDlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMallDescLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMallDescLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; adding to parent is done separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_mall_desc_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMallDescLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tcDlText;
      TextView tcDlText = ViewBindings.findChildViewById(rootView, id);
      if (tcDlText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child lookup
      // has succeeded.
      return new ItemTaskMallDescLineBinding((LinearLayout) rootView, tcDlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
