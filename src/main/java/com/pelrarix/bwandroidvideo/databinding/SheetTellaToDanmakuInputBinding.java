/*
 * Binds the sheet_short_drama_danmaku_input layout, which does not share the class's name, and
 * exposes its edit field, one emoji image, the emojis row and the send text. inflate builds the
 * views and passes the root to bind. bind finds all four children before creating the binding, and
 * throws when one is missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class SheetTellaToDanmakuInputBinding implements ViewBinding {
  /**
   * There is no public field for the root, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText sdiEdit;

  @NonNull
  public final ImageView sdiEmoji;

  @NonNull
  public final LinearLayout sdiEmojis;

  @NonNull
  public final TextView sdiSend;

  private SheetTellaToDanmakuInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText sdiEdit, @NonNull ImageView sdiEmoji, @NonNull LinearLayout sdiEmojis,
      @NonNull TextView sdiSend) {
    this.rootView = rootView;
    this.sdiEdit = sdiEdit;
    this.sdiEmoji = sdiEmoji;
    this.sdiEmojis = sdiEmojis;
    this.sdiSend = sdiSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTellaToDanmakuInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTellaToDanmakuInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. Renaming either one means keeping this
    // reference pointed at the same layout resource.
    View root = inflater.inflate(R.layout.sheet_short_drama_danmaku_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTellaToDanmakuInputBinding bind(@NonNull View rootView) {
    int id;
    // Suppose sdiEmojis is absent. id is R.id.sdiEmojis at the break, sdiSend is never searched,
    // and the exception names sdiEmojis.
    missingId: {
      id = R.id.sdiEdit;
      EditText sdiEdit = ViewBindings.findChildViewById(rootView, id);
      if (sdiEdit == null) {
        break missingId;
      }

      id = R.id.sdiEmoji;
      ImageView sdiEmoji = ViewBindings.findChildViewById(rootView, id);
      if (sdiEmoji == null) {
        break missingId;
      }

      id = R.id.sdiEmojis;
      LinearLayout sdiEmojis = ViewBindings.findChildViewById(rootView, id);
      if (sdiEmojis == null) {
        break missingId;
      }

      id = R.id.sdiSend;
      TextView sdiSend = ViewBindings.findChildViewById(rootView, id);
      if (sdiSend == null) {
        break missingId;
      }

      // The root is cast only here, once all four lookups have passed. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new SheetTellaToDanmakuInputBinding((LinearLayout) rootView, sdiEdit, sdiEmoji,
          sdiEmojis, sdiSend);
    }
    // This is reached only by a break. It reports the absent view as a NullPointerException
    // carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
