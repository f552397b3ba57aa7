/*
 * Binds the item_search_source_tile layout: a LinearLayout root with badge, failed and name texts
 * and an icon image. bind looks each child up by id, throws with the resource name of the first
 * absent one, and otherwise builds the instance. The inflate overloads inflate the layout and call
 * bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemSearchSourceTileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView failed;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ItemSearchSourceTileBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
            @NonNull TextView failed, @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.badge = badge;
        this.failed = failed;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchSourceTileBinding bind(@NonNull View rootView) {
        int id;
        // Order is badge, failed, icon, name. id holds the one being searched, so the exception
        // reports the earliest missing view in that order.
        missingId: {
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.failed;
            TextView failed = ViewBindings.findChildViewById(rootView, id);
            if (failed == null) {
                break missingId;
            }

            id = R.id.icon;
            // Assigning to ImageView casts the result, so a view of another class under icon
            // throws ClassCastException rather than breaking.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ItemSearchSourceTileBinding((LinearLayout) rootView, badge, failed, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSearchSourceTileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchSourceTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, parent supplies layout params only. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_search_source_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
