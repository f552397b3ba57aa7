/*
 * Wraps the dialog_cast_control layout, whose root is a ConstraintLayout, in an object that
 * exposes as fields its title and subtitle text, a play/pause image, an exit label and a volume
 * SeekBar. Creation goes through inflate, which builds the view tree, or straight through bind on
 * an existing root. bind checks five child IDs in order and throws a NullPointerException with the
 * resource name of the first one not found. Fields are final and set once in the private
 * constructor, so a binding always refers to the same views.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogCastControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView castControlExit;

  @NonNull
  public final ImageView castControlPlaypause;

  /**
   * Alias of rootView under the layout's root ID. bind assigns the cast root rather than searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout castControlRoot;

  @NonNull
  public final TextView castControlSubtitle;

  @NonNull
  public final TextView castControlTitle;

  @NonNull
  public final SeekBar castControlVolume;

  private DialogCastControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView castControlExit, @NonNull ImageView castControlPlaypause,
      @NonNull ConstraintLayout castControlRoot, @NonNull TextView castControlSubtitle,
      @NonNull TextView castControlTitle, @NonNull SeekBar castControlVolume) {
    this.rootView = rootView;
    this.castControlExit = castControlExit;
    this.castControlPlaypause = castControlPlaypause;
    this.castControlRoot = castControlRoot;
    this.castControlSubtitle = castControlSubtitle;
    this.castControlTitle = castControlTitle;
    this.castControlVolume = castControlVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while parent still supplies its layout
    // params. Attaching happens below through addView.
    View root = inflater.inflate(R.layout.dialog_cast_control, parent, false);
    // Requires a non-null parent whenever attachToParent is true. The one-argument overload never
    // takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastControlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cast_control_exit;
      TextView castControlExit = ViewBindings.findChildViewById(rootView, id);
      if (castControlExit == null) {
        break missingId;
      }

      id = R.id.cast_control_playpause;
      ImageView castControlPlaypause = ViewBindings.findChildViewById(rootView, id);
      if (castControlPlaypause == null) {
        break missingId;
      }

      // Runs before the subtitle lookup but makes no lookup itself, so id still names
      // cast_control_playpause here. A root of the wrong type throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout castControlRoot = (ConstraintLayout) rootView;

      id = R.id.cast_control_subtitle;
      TextView castControlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (castControlSubtitle == null) {
        break missingId;
      }

      id = R.id.cast_control_title;
      TextView castControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (castControlTitle == null) {
        break missingId;
      }

      id = R.id.cast_control_volume;
      // The SeekBar is the last required view. A null here means every earlier lookup succeeded,
      // and the error names cast_control_volume.
      SeekBar castControlVolume = ViewBindings.findChildViewById(rootView, id);
      if (castControlVolume == null) {
        break missingId;
      }

      return new DialogCastControlBinding((ConstraintLayout) rootView, castControlExit,
          castControlPlaypause, castControlRoot, castControlSubtitle, castControlTitle,
          castControlVolume);
    }
    // Turns the numeric ID into its package:type/name form so the exception text shows a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
