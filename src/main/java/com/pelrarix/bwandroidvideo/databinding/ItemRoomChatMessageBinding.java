/*
 * Wraps the item_room_chat_message layout, whose root is itself the single TextView, so rootView
 * and watchChatMessage refer to the same object.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ItemRoomChatMessageBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView watchChatMessage;

    private ItemRoomChatMessageBinding(@NonNull TextView rootView, @NonNull TextView watchChatMessage) {
        this.rootView = rootView;
        this.watchChatMessage = watchChatMessage;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomChatMessageBinding bind(@NonNull View rootView) {
        // No child lookup is done, so the only check is on the root itself; a null root throws a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView; any other view makes this cast throw ClassCastException.
        TextView watchChatMessage = (TextView) rootView;

        return new ItemRoomChatMessageBinding((TextView) rootView, watchChatMessage);
    }

    @NonNull
    public static ItemRoomChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params. addView below does the attaching when
        // asked and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_room_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
