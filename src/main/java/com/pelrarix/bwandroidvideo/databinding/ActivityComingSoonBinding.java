/*
 * Binds the views of the activity_coming_soon layout to typed fields, so callers need no
 * findViewById calls. Both inflate overloads end in bind, which finds each required child by ID,
 * wraps the top bar in its own ViewTopBarBinding and passes everything to the private constructor.
 * A binding exists only once every required view has been found. Otherwise bind throws and names
 * the first ID it could not find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class ActivityComingSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadMoreFooterView loading;

  @NonNull
  public final CapsuleRefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView tabList;

  /**
   * The top bar is held as a nested binding rather than as a raw view, so its own children are
   * reached through this field.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  /**
   * The constructor is private, so bind is the only way an instance is created, and every field is
   * already checked for null there.
   */
  private ActivityComingSoonBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView list, @NonNull LoadMoreFooterView loading,
      @NonNull CapsuleRefreshHeaderView refreshHeader, @NonNull RecyclerView tabList,
      @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
    this.refreshHeader = refreshHeader;
    this.tabList = tabList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * parameters and the view is added by hand afterwards. If attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComingSoonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just
    // searched. The code after the block uses that value to name the missing view.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadMoreFooterView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityComingSoonBinding((LinearLayout) rootView, empty, list, loading,
          refreshHeader, tabList, binding_topBar);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // a missing tab_list view gives "Missing required view with ID: …:id/tab_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
