/*
 * Wraps the activity_history layout, the largest of these bindings, covering navigation, edit and
 * delete actions, select-all, an empty text, a footer, a list and a refresh header. Either inflate
 * overload builds the tree and hands its root to bind. Bind performs nine id lookups in a fixed
 * order, and one field, historyRoot, is the root itself rather than a found child. If any lookup
 * returns null, the remaining ones are skipped and a NullPointerException names the absent view.
 * Otherwise all ten public fields and the private root are set once through the private
 * constructor.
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
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; like every other field except historyRoot, it comes from a lookup
   * that must succeed.
   */
  @NonNull
  public final ImageView historyBack;

  @NonNull
  public final TextView historyDelete;

  @NonNull
  public final TextView historyEdit;

  @NonNull
  public final TextView historyEmpty;

  @NonNull
  public final LinearLayout historyFooter;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final FrameLayout historyNav;

  /**
   * The same object as rootView and getRoot, exposed under a layout-specific name; it is assigned
   * by casting, not looked up.
   */
  @NonNull
  public final LinearLayout historyRoot;

  @NonNull
  public final TextView historySelectAll;

  /**
   * A CapsuleRefreshHeaderView child; its id is refresh_header, the same name used in the H5
   * canvas layout, but each bind searches only its own root.
   */
  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView historyBack,
      @NonNull TextView historyDelete, @NonNull TextView historyEdit,
      @NonNull TextView historyEmpty, @NonNull LinearLayout historyFooter,
      @NonNull RecyclerView historyList, @NonNull FrameLayout historyNav,
      @NonNull LinearLayout historyRoot, @NonNull TextView historySelectAll,
      @NonNull CapsuleRefreshHeaderView refreshHeader) {
    this.rootView = rootView;
    this.historyBack = historyBack;
    this.historyDelete = historyDelete;
    this.historyEdit = historyEdit;
    this.historyEmpty = historyEmpty;
    this.historyFooter = historyFooter;
    this.historyList = historyList;
    this.historyNav = historyNav;
    this.historyRoot = historyRoot;
    this.historySelectAll = historySelectAll;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps the returned view as the layout
    // root, which bind requires, while still letting the parent build its layout params.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // With attachToParent true, a non-null parent is required, since addView is called without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run history_back, history_delete, history_edit, history_empty, history_footer,
    // history_list, history_nav, then history_select_all and refresh_header. historyRoot is
    // assigned between history_nav and history_select_all without changing id.
    missingId: {
      id = R.id.history_back;
      ImageView historyBack = ViewBindings.findChildViewById(rootView, id);
      if (historyBack == null) {
        break missingId;
      }

      id = R.id.history_delete;
      TextView historyDelete = ViewBindings.findChildViewById(rootView, id);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_edit;
      TextView historyEdit = ViewBindings.findChildViewById(rootView, id);
      if (historyEdit == null) {
        break missingId;
      }

      id = R.id.history_empty;
      TextView historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_footer;
      LinearLayout historyFooter = ViewBindings.findChildViewById(rootView, id);
      if (historyFooter == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_nav;
      FrameLayout historyNav = ViewBindings.findChildViewById(rootView, id);
      if (historyNav == null) {
        break missingId;
      }

      // No id lookup here, so id still holds history_nav's value; a ClassCastException, not the
      // missing-view message, results if the root is not a LinearLayout.
      LinearLayout historyRoot = (LinearLayout) rootView;

      id = R.id.history_select_all;
      TextView historySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (historySelectAll == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root is cast a second time and stored
      // both as rootView and as historyRoot.
      return new ActivityHistoryBinding((LinearLayout) rootView, historyBack, historyDelete,
          historyEdit, historyEmpty, historyFooter, historyList, historyNav, historyRoot,
          historySelectAll, refreshHeader);
    }
    // The id from the failed step names the view. If history_select_all is absent, the message
    // ends with its package:id/history_select_all resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
