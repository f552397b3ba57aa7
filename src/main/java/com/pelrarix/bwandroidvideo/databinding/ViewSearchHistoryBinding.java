/*
 * Binds the search history layout, whose views are inflated directly into the parent the caller
 * supplies. That parent then becomes the binding's root. bind looks up three children beneath it,
 * stopping at the first missing one and throwing NullPointerException with its resource name.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.FlowLayout;

public final class ViewSearchHistoryBinding implements ViewBinding {
    /**
     * Declared as plain View with no cast, since it is the caller's container rather than a root
     * taken from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final FlowLayout tags;

    @NonNull
    public final TextView toggle;

    private ViewSearchHistoryBinding(@NonNull View rootView, @NonNull ImageView clear,
            @NonNull FlowLayout tags, @NonNull TextView toggle) {
        this.rootView = rootView;
        this.clear = clear;
        this.tags = tags;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here because the annotation alone does not stop one at
        // runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's views to parent, so there is no separate root
        // and no attach flag.
        inflater.inflate(R.layout.view_search_history, parent);
        // bind searches all of parent, so a view parent held earlier under one of these IDs would
        // be found before the new ones.
        return bind(parent);
    }

    @NonNull
    public static ViewSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.tags;
            // If the view under this ID is not a FlowLayout, this assignment throws
            // ClassCastException rather than reporting a missing ID.
            FlowLayout tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.toggle;
            TextView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            return new ViewSearchHistoryBinding(rootView, clear, tags, toggle);
        }
        // Example: if clear is found but tags is not, the second lookup breaks out with id set to
        // R.id.tags, so the message names tags and toggle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
