/*
 * Binds the item_search_suggest_video layout: a LinearLayout root with a ShapeableImageView cover
 * and subtitle, title and type badge texts. bind looks up the four children in order and throws
 * naming the first absent one. The inflate overloads inflate the layout, optionally add it to a
 * parent, and call bind.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSearchSuggestVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView typeBadge;

    private ItemSearchSuggestVideoBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView cover,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView typeBadge) {
        this.rootView = rootView;
        this.cover = cover;
        this.subtitle = subtitle;
        this.title = title;
        this.typeBadge = typeBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchSuggestVideoBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is cover, subtitle, title, type_badge, and id is set before each. For
        // example, a missing title with cover and subtitle present leaves id as R.id.title for the
        // message.
        missingId: {
            id = R.id.cover;
            // A cover of a class other than ShapeableImageView throws ClassCastException on this
            // assignment instead of breaking.
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type_badge;
            TextView typeBadge = ViewBindings.findChildViewById(rootView, id);
            if (typeBadge == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemSearchSuggestVideoBinding((LinearLayout) rootView, cover, subtitle, title, typeBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSearchSuggestVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchSuggestVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, parent only supplies layout params. addView attaches when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_suggest_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
