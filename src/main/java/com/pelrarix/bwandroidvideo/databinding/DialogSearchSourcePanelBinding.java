/*
 * Gives typed access to the views of the search source panel layout: a close image, title,
 * subtitle and footer texts, a grid list, and a loading group holding a CapsuleRefreshHeaderView.
 * inflate builds the layout and passes its root to bind, which finds every required child by id
 * and throws on the first absent one, naming it. Only when all seven are present does the private
 * constructor run. Unlike the other bindings, the root has no public field of its own and is
 * reached only through getRoot.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogSearchSourcePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RecyclerView grid;

  /**
   * bind returns the view found under this id typed as CapsuleRefreshHeaderView without checking
   * its class. If the layout's view with id loading is some other type, the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final CapsuleRefreshHeaderView loading;

  @NonNull
  public final LinearLayout loadingGroup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The parameter order must match bind's return call; swapping two of the TextView parameters
   * would still compile.
   */
  private DialogSearchSourcePanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView footer, @NonNull RecyclerView grid,
      @NonNull CapsuleRefreshHeaderView loading, @NonNull LinearLayout loadingGroup,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.footer = footer;
    this.grid = grid;
    this.loading = loading;
    this.loadingGroup = loadingGroup;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchSourcePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchSourcePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout root comes back rather than parent. When attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_search_source_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchSourcePanelBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id naming it, and finding all seven returns from
    // inside. Lookups follow field-name order: if close is found but footer is missing, the error
    // names footer, and grid through title are never checked.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.loading;
      CapsuleRefreshHeaderView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_group;
      LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The passed root is cast to LinearLayout only here, after every lookup has succeeded, so a
      // wrong root type shows up as ClassCastException only once all children were found.
      return new DialogSearchSourcePanelBinding((LinearLayout) rootView, close, footer, grid,
          loading, loadingGroup, subtitle, title);
    }
    // If these resources do not know the id, getResourceName throws Resources.NotFoundException,
    // which then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
