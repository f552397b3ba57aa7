/*
 * Binds four views of R.layout.view_search_top_bar (a cancel TextView, two ImageViews and an
 * EditText) into typed final fields. inflate adds the layout's views straight into the given
 * parent and then passes that same parent to bind, so the parent becomes the root. bind looks the
 * ids up in a fixed order. It either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * ViewBinding for R.layout.view_search_top_bar.
 */
public final class ViewSearchTopBarBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent container, not a
   * view created for this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final ImageView entryIcon;

  @NonNull
  public final EditText input;

  private ViewSearchTopBarBinding(@NonNull View rootView, @NonNull TextView cancel,
      @NonNull ImageView clearInput, @NonNull ImageView entryIcon, @NonNull EditText input) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearInput = clearInput;
    this.entryIcon = entryIcon;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the non-null parent, so calling inflate twice on one
    // parent adds a second copy of these views.
    inflater.inflate(R.layout.view_search_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchTopBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_input;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
        break missingId;
      }

      id = R.id.entry_icon;
      ImageView entryIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryIcon == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new ViewSearchTopBarBinding(rootView, cancel, clearInput, entryIcon, input);
    }
    // getResourceName gives the full name, for example com.pelrarix.bwandroidvideo:id/cancel, so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
