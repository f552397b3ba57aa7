/*
 * Gives callers typed access to the ten required child views of the activity_task_mall layout
 * through one object, in place of repeated id lookups. Both inflate overloads end in bind, and a
 * caller that already holds an inflated root can call bind directly. bind looks up every child by
 * id in a fixed order and runs the private constructor only after all lookups succeed. If any
 * lookup fails, it throws with that view's resource name, so a returned binding never holds a null
 * field.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

@SuppressWarnings("all")
public final class ActivityTaskMallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the root of the layout must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor and is non-null, because bind throws before
   * construction whenever a lookup fails.
   */
  @NonNull
  public final ImageView tcMBack;

  @NonNull
  public final TextView tcMBalance;

  @NonNull
  public final TextView tcMEmpty;

  @NonNull
  public final LinearLayout tcMError;

  @NonNull
  public final TextView tcMErrorText;

  @NonNull
  public final TextView tcMHistory;

  @NonNull
  public final RecyclerView tcMList;

  @NonNull
  public final FrameLayout tcMNavContainer;

  @NonNull
  public final TextView tcMRetry;

  @NonNull
  public final LinearLayout tcMTabs;

  /**
   * Reached only from bind, after all ten lookups have succeeded, so it stores the references
   * without checking them.
   */
  private ActivityTaskMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView tcMBack,
      @NonNull TextView tcMBalance, @NonNull TextView tcMEmpty, @NonNull LinearLayout tcMError,
      @NonNull TextView tcMErrorText, @NonNull TextView tcMHistory, @NonNull RecyclerView tcMList,
      @NonNull FrameLayout tcMNavContainer, @NonNull TextView tcMRetry,
      @NonNull LinearLayout tcMTabs) {
    this.rootView = rootView;
    this.tcMBack = tcMBack;
    this.tcMBalance = tcMBalance;
    this.tcMEmpty = tcMEmpty;
    this.tcMError = tcMError;
    this.tcMErrorText = tcMErrorText;
    this.tcMHistory = tcMHistory;
    this.tcMList = tcMList;
    this.tcMNavContainer = tcMNavContainer;
    this.tcMRetry = tcMRetry;
    this.tcMTabs = tcMTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached, with no parent to build its layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to addView below, so
    // the view is fully inflated before it joins the parent.
    View root = inflater.inflate(R.layout.activity_task_mall, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the failed view.
    // Checks run in alphabetical order of field name: with tcMEmpty absent, tcMBack and tcMBalance
    // are found, the third lookup returns null, and the block exits with id equal to
    // R.id.tcMEmpty. If two views are missing, only the one first in this order is reported.
    missingId: {
      id = R.id.tcMBack;
      ImageView tcMBack = ViewBindings.findChildViewById(rootView, id);
      if (tcMBack == null) {
        break missingId;
      }

      id = R.id.tcMBalance;
      TextView tcMBalance = ViewBindings.findChildViewById(rootView, id);
      if (tcMBalance == null) {
        break missingId;
      }

      id = R.id.tcMEmpty;
      TextView tcMEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tcMEmpty == null) {
        break missingId;
      }

      id = R.id.tcMError;
      LinearLayout tcMError = ViewBindings.findChildViewById(rootView, id);
      if (tcMError == null) {
        break missingId;
      }

      id = R.id.tcMErrorText;
      TextView tcMErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tcMErrorText == null) {
        break missingId;
      }

      id = R.id.tcMHistory;
      TextView tcMHistory = ViewBindings.findChildViewById(rootView, id);
      if (tcMHistory == null) {
        break missingId;
      }

      id = R.id.tcMList;
      RecyclerView tcMList = ViewBindings.findChildViewById(rootView, id);
      if (tcMList == null) {
        break missingId;
      }

      id = R.id.tcMNavContainer;
      FrameLayout tcMNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (tcMNavContainer == null) {
        break missingId;
      }

      id = R.id.tcMRetry;
      TextView tcMRetry = ViewBindings.findChildViewById(rootView, id);
      if (tcMRetry == null) {
        break missingId;
      }

      id = R.id.tcMTabs;
      LinearLayout tcMTabs = ViewBindings.findChildViewById(rootView, id);
      if (tcMTabs == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityTaskMallBinding((LinearLayout) rootView, tcMBack, tcMBalance, tcMEmpty,
          tcMError, tcMErrorText, tcMHistory, tcMList, tcMNavContainer, tcMRetry, tcMTabs);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in
    // package:id/entry form, so the message ends in, for example, id/tcMEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
