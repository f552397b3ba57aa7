/*
 * Binds the item_search_suggest_query layout, a LinearLayout root holding one query TextView. bind
 * finds that view or throws naming its id; inflate inflates the layout and calls bind.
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

public final class ItemSearchSuggestQueryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView query;

    private ItemSearchSuggestQueryBinding(@NonNull LinearLayout rootView, @NonNull TextView query) {
        this.rootView = rootView;
        this.query = query;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchSuggestQueryBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the id reported on failure is always R.id.query.
        missingId: {
            id = R.id.query;
            TextView query = ViewBindings.findChildViewById(rootView, id);
            if (query == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemSearchSuggestQueryBinding((LinearLayout) rootView, query);
        }
        // getResourceName turns the id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSearchSuggestQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchSuggestQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching is done by
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_suggest_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
