/*
 * Binds the download edit toolbar layout and gives typed access to its delete and select-all text
 * views and to the toolbar root. The layout is created, optionally added to a parent, then passed
 * to bind. bind looks up only two ids, because the third field is the root view itself.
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

public final class ViewDownloadEditToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView editDelete;
    @NonNull
    public final TextView editSelectAll;
    /**
     * Refers to the same LinearLayout as rootView, so getRoot() and this field are one object.
     */
    @NonNull
    public final LinearLayout editToolbarRoot;
    private ViewDownloadEditToolbarBinding(@NonNull LinearLayout rootView,
            @NonNull TextView editDelete, @NonNull TextView editSelectAll,
            @NonNull LinearLayout editToolbarRoot) {
        this.rootView = rootView;
        this.editDelete = editDelete;
        this.editSelectAll = editSelectAll;
        this.editToolbarRoot = editToolbarRoot;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewDownloadEditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewDownloadEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the toolbar root, which bind casts; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_download_edit_toolbar, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewDownloadEditToolbarBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // edit_delete is searched before edit_select_all, so when both are absent the message
        // names edit_delete.
        missingId: {
            id = R.id.edit_delete;
            TextView editDelete = ViewBindings.findChildViewById(rootView, id);
            if (editDelete == null) {
                break missingId;
            }
            id = R.id.edit_select_all;
            TextView editSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (editSelectAll == null) {
                break missingId;
            }
            // The root is taken as given rather than looked up by id, so this step cannot take the
            // missing-id path; it can only throw ClassCastException for a root that is not a
            // LinearLayout.
            LinearLayout editToolbarRoot = (LinearLayout) rootView;
            return new ViewDownloadEditToolbarBinding((LinearLayout) rootView, editDelete,
                    editSelectAll, editToolbarRoot);
        }
        // id here is whichever of the two lookups came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
