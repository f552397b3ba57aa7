/*
 * Binds the comment sort header layout's two text views, sortHot and sortLatest. inflate adds the
 * layout into a required parent and binds that parent, so getRoot returns the caller's ViewGroup.
 * Called on its own, bind wraps any view that contains both ids.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewCommentSortHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView sortHot;
    @NonNull
    public final TextView sortLatest;
    private ViewCommentSortHeaderBinding(@NonNull View rootView, @NonNull TextView sortHot,
            @NonNull TextView sortLatest) {
        this.rootView = rootView;
        this.sortHot = sortHot;
        this.sortLatest = sortLatest;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewCommentSortHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this inflate form attaches the layout's views to parent, which
        // is why bind below searches parent.
        inflater.inflate(R.layout.view_comment_sort_header, parent);
        return bind(parent);
    }
    @NonNull
    public static ViewCommentSortHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // sort_hot is searched first, so if both ids are absent only sort_hot is reported.
        missingId: {
            id = R.id.sort_hot;
            TextView sortHot = ViewBindings.findChildViewById(rootView, id);
            if (sortHot == null) {
                break missingId;
            }
            id = R.id.sort_latest;
            TextView sortLatest = ViewBindings.findChildViewById(rootView, id);
            if (sortLatest == null) {
                break missingId;
            }
            return new ViewCommentSortHeaderBinding(rootView, sortHot, sortLatest);
        }
        // id holds the first absent id, and its full resource name goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
