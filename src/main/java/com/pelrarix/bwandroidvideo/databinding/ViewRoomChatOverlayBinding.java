/*
 * Gives typed access to the six views of the room chat overlay, whose root is a FrameLayout. Both
 * inflate overloads end in bind on the inflated root. bind checks the six children in declaration
 * order and throws NullPointerException with the resource name of the first missing one, so a
 * binding that is returned never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewRoomChatOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView watchChatCollapse;

    @NonNull
    public final TextView watchChatCollapsed;

    @NonNull
    public final LinearLayout watchChatExpanded;

    @NonNull
    public final LinearLayout watchChatInputRow;

    @NonNull
    public final TextView watchChatInputTrigger;

    /**
     * Returned exactly as found: no adapter or layout manager is set here, so filling the list is
     * up to the caller.
     */
    @NonNull
    public final RecyclerView watchChatList;

    /**
     * Private, and it only stores references; every null check happens in bind before this is
     * called.
     */
    private ViewRoomChatOverlayBinding(@NonNull FrameLayout rootView,
            @NonNull TextView watchChatCollapse, @NonNull TextView watchChatCollapsed,
            @NonNull LinearLayout watchChatExpanded, @NonNull LinearLayout watchChatInputRow,
            @NonNull TextView watchChatInputTrigger, @NonNull RecyclerView watchChatList) {
        this.rootView = rootView;
        this.watchChatCollapse = watchChatCollapse;
        this.watchChatCollapsed = watchChatCollapsed;
        this.watchChatExpanded = watchChatExpanded;
        this.watchChatInputRow = watchChatInputRow;
        this.watchChatInputTrigger = watchChatInputTrigger;
        this.watchChatList = watchChatList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomChatOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and must be added to a container by
        // the caller before it can show.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomChatOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent shape the root's LayoutParams while
        // leaving attachment to the addView below. That addView needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_room_chat_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRoomChatOverlayBinding bind(@NonNull View rootView) {
        int id;
        // id outlives this block so the code after it can report which lookup failed.
        missingId: {
            // Lookups run in this order, so when several IDs are missing only the first in this
            // list is reported.
            id = R.id.watch_chat_collapse;
            TextView watchChatCollapse = ViewBindings.findChildViewById(rootView, id);
            if (watchChatCollapse == null) {
                break missingId;
            }

            id = R.id.watch_chat_collapsed;
            TextView watchChatCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (watchChatCollapsed == null) {
                break missingId;
            }

            id = R.id.watch_chat_expanded;
            LinearLayout watchChatExpanded = ViewBindings.findChildViewById(rootView, id);
            if (watchChatExpanded == null) {
                break missingId;
            }

            id = R.id.watch_chat_input_row;
            LinearLayout watchChatInputRow = ViewBindings.findChildViewById(rootView, id);
            if (watchChatInputRow == null) {
                break missingId;
            }

            id = R.id.watch_chat_input_trigger;
            TextView watchChatInputTrigger = ViewBindings.findChildViewById(rootView, id);
            if (watchChatInputTrigger == null) {
                break missingId;
            }

            id = R.id.watch_chat_list;
            RecyclerView watchChatList = ViewBindings.findChildViewById(rootView, id);
            if (watchChatList == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for any other root type, and it is
            // reached only after all six lookups pass.
            return new ViewRoomChatOverlayBinding((FrameLayout) rootView, watchChatCollapse,
                    watchChatCollapsed, watchChatExpanded, watchChatInputRow, watchChatInputTrigger,
                    watchChatList);
        }
        // Example: if only watch_chat_input_row is absent, three lookups succeed and the fourth
        // breaks out with id still set to that ID, so the message ends with its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
