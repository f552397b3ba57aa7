/*
 * Gives typed access to the room chat input layout: an edit field, a send view, a list, a mask
 * view and a bottom row inside a FrameLayout root. inflate builds the layout and passes its root
 * to bind, which checks each required child id in turn. bind throws on the first id it cannot
 * find, naming it, and the constructor runs only when all are present. roomChatInputRoot is the
 * passed root itself, so it and getRoot return the same object.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class DialogRoomChatInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout roomChatInputBottom;

  @NonNull
  public final EditText roomChatInputEdit;

  /**
   * Only a RecyclerView reference: this binding attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView roomChatInputList;

  /**
   * Plain View type, so only View methods are available without a cast.
   */
  @NonNull
  public final View roomChatInputMask;

  @NonNull
  public final FrameLayout roomChatInputRoot;

  @NonNull
  public final TextView roomChatInputSend;

  /**
   * The parameter order must match the call at the end of bind; swapping the two FrameLayout
   * parameters would still compile.
   */
  private DialogRoomChatInputBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout roomChatInputBottom, @NonNull EditText roomChatInputEdit,
      @NonNull RecyclerView roomChatInputList, @NonNull View roomChatInputMask,
      @NonNull FrameLayout roomChatInputRoot, @NonNull TextView roomChatInputSend) {
    this.rootView = rootView;
    this.roomChatInputBottom = roomChatInputBottom;
    this.roomChatInputEdit = roomChatInputEdit;
    this.roomChatInputList = roomChatInputList;
    this.roomChatInputMask = roomChatInputMask;
    this.roomChatInputRoot = roomChatInputRoot;
    this.roomChatInputSend = roomChatInputSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_room_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomChatInputBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still names the failed lookup.
    int id;
    // Lookups run in field-name order. For example, with room_chat_input_bottom present and
    // room_chat_input_edit absent, the break leaves id at room_chat_input_edit and the later ids
    // go unchecked.
    missingId: {
      id = R.id.room_chat_input_bottom;
      LinearLayout roomChatInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (roomChatInputBottom == null) {
        break missingId;
      }

      id = R.id.room_chat_input_edit;
      EditText roomChatInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomChatInputEdit == null) {
        break missingId;
      }

      id = R.id.room_chat_input_list;
      RecyclerView roomChatInputList = ViewBindings.findChildViewById(rootView, id);
      if (roomChatInputList == null) {
        break missingId;
      }

      id = R.id.room_chat_input_mask;
      View roomChatInputMask = ViewBindings.findChildViewById(rootView, id);
      if (roomChatInputMask == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, so it cannot trigger the missing-view
      // error; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout roomChatInputRoot = (FrameLayout) rootView;

      id = R.id.room_chat_input_send;
      TextView roomChatInputSend = ViewBindings.findChildViewById(rootView, id);
      if (roomChatInputSend == null) {
        break missingId;
      }

      return new DialogRoomChatInputBinding((FrameLayout) rootView, roomChatInputBottom,
          roomChatInputEdit, roomChatInputList, roomChatInputMask, roomChatInputRoot,
          roomChatInputSend);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
