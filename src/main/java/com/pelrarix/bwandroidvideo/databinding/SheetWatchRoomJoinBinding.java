/*
 * Binds the sheet_watch_room_join layout: a LinearLayout root holding back and close FrameLayouts,
 * a RoomCodeInputView and a confirm TextView. inflate builds the tree and passes the root to bind.
 * bind resolves the four children in order and builds the binding only if none is missing. Callers
 * reach the custom input view through watchJoinCode with its own type, with no cast needed at the
 * call site.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.entry.RoomCodeInputView;

public final class SheetWatchRoomJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout watchJoinBack;

  @NonNull
  public final FrameLayout watchJoinClose;

  @NonNull
  public final RoomCodeInputView watchJoinCode;

  @NonNull
  public final TextView watchJoinConfirm;

  /**
   * Same object as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final LinearLayout watchJoinRoot;

  private SheetWatchRoomJoinBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout watchJoinBack, @NonNull FrameLayout watchJoinClose,
      @NonNull RoomCodeInputView watchJoinCode, @NonNull TextView watchJoinConfirm,
      @NonNull LinearLayout watchJoinRoot) {
    this.rootView = rootView;
    this.watchJoinBack = watchJoinBack;
    this.watchJoinClose = watchJoinClose;
    this.watchJoinCode = watchJoinCode;
    this.watchJoinConfirm = watchJoinConfirm;
    this.watchJoinRoot = watchJoinRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetWatchRoomJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetWatchRoomJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the sheet root itself. When requested, the
    // parent link is added afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_watch_room_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetWatchRoomJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so after a break the variable names the view
      // that was not found. The order is back, close, code, confirm.
      id = R.id.watch_join_back;
      FrameLayout watchJoinBack = ViewBindings.findChildViewById(rootView, id);
      if (watchJoinBack == null) {
        break missingId;
      }

      id = R.id.watch_join_close;
      FrameLayout watchJoinClose = ViewBindings.findChildViewById(rootView, id);
      if (watchJoinClose == null) {
        break missingId;
      }

      id = R.id.watch_join_code;
      // The lookup's generic result is cast when it is assigned. A view with this ID that is not a
      // RoomCodeInputView throws ClassCastException here rather than the missing-view exception.
      RoomCodeInputView watchJoinCode = ViewBindings.findChildViewById(rootView, id);
      if (watchJoinCode == null) {
        break missingId;
      }

      id = R.id.watch_join_confirm;
      TextView watchJoinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (watchJoinConfirm == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type shows up
      // last.
      LinearLayout watchJoinRoot = (LinearLayout) rootView;

      return new SheetWatchRoomJoinBinding((LinearLayout) rootView, watchJoinBack, watchJoinClose,
          watchJoinCode, watchJoinConfirm, watchJoinRoot);
    }
    // Example: with watch_join_confirm absent, the exception text ends in
    // <package>:id/watch_join_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
