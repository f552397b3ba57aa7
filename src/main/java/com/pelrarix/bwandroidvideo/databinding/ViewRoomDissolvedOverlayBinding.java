/*
 * Binds the two text views of the room dissolved overlay, which sit under a LinearLayout root.
 * Callers either inflate the layout through one of the overloads, both of which finish in bind, or
 * call bind on a view tree they already hold. bind fails with NullPointerException naming the
 * first missing child, and with ClassCastException if the root is not a LinearLayout.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewRoomDissolvedOverlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView watchDissolvedLeave;

    @NonNull
    public final TextView watchDissolvedRestart;

    private ViewRoomDissolvedOverlayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView watchDissolvedLeave, @NonNull TextView watchDissolvedRestart) {
        this.rootView = rootView;
        this.watchDissolvedLeave = watchDissolvedLeave;
        this.watchDissolvedRestart = watchDissolvedRestart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomDissolvedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the returned root is not attached anywhere, and its layout_ attributes
        // are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomDissolvedOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from the
        // parent's type, while attaching is left to the explicit addView below. That addView
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_room_dissolved_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, never parent, so the lookups cannot pick up views that
        // parent already held.
        return bind(root);
    }

    @NonNull
    public static ViewRoomDissolvedOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order matters only for error reporting: if both views are missing,
            // watch_dissolved_leave is the one named.
            id = R.id.watch_dissolved_leave;
            TextView watchDissolvedLeave = ViewBindings.findChildViewById(rootView, id);
            if (watchDissolvedLeave == null) {
                break missingId;
            }

            id = R.id.watch_dissolved_restart;
            TextView watchDissolvedRestart = ViewBindings.findChildViewById(rootView, id);
            if (watchDissolvedRestart == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded, so the constructor never receives a null
            // view.
            return new ViewRoomDissolvedOverlayBinding((LinearLayout) rootView, watchDissolvedLeave,
                    watchDissolvedRestart);
        }
        // id holds whichever of the two IDs failed, and getResourceName turns it into a readable
        // package:type/entry name. An ID unknown to these resources would throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
