/*
 * Binds the sheet_short_drama_download layout: a LinearLayout root with two RecyclerViews, two
 * TextViews and a panel header that is wrapped in its own binding. Both inflate overloads build
 * the view tree and end in bind, which can also be called on an existing tree. bind looks up each
 * child by id in a fixed order and either builds the holder or throws.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/** Download panel. */
public final class SheetTellaToDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView sddlGrid;
    /**
     * This field holds a binding, not a View. Its inner views are resolved by
     * ViewTellaToPanelHeaderBinding.bind when this object is built.
     */
    @NonNull
    public final ViewTellaToPanelHeaderBinding sddlHeader;
    @NonNull
    public final TextView sddlMyDownloads;
    @NonNull
    public final RecyclerView sddlSegments;
    @NonNull
    public final TextView sddlStart;
    private SheetTellaToDownloadBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView sddlGrid, @NonNull ViewTellaToPanelHeaderBinding sddlHeader,
            @NonNull TextView sddlMyDownloads, @NonNull RecyclerView sddlSegments,
            @NonNull TextView sddlStart) {
        this.rootView = rootView;
        this.sddlGrid = sddlGrid;
        this.sddlHeader = sddlHeader;
        this.sddlMyDownloads = sddlMyDownloads;
        this.sddlSegments = sddlSegments;
        this.sddlStart = sddlStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTellaToDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTellaToDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater make layout params for it. attach=false makes inflate
        // return the layout's own root, which bind expects, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.sheet_short_drama_download, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTellaToDownloadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sddl_grid;
            RecyclerView sddlGrid = ViewBindings.findChildViewById(rootView, id);
            if (sddlGrid == null) {
                break missingId;
            }

            id = R.id.sddl_header;
            View sddlHeader = ViewBindings.findChildViewById(rootView, id);
            if (sddlHeader == null) {
                break missingId;
            }
            // The header is wrapped before sddl_my_downloads is looked up, so its inner views are
            // bound even if a later id turns out to be missing.
            ViewTellaToPanelHeaderBinding binding_sddlHeader = ViewTellaToPanelHeaderBinding.bind(sddlHeader);

            id = R.id.sddl_my_downloads;
            TextView sddlMyDownloads = ViewBindings.findChildViewById(rootView, id);
            if (sddlMyDownloads == null) {
                break missingId;
            }

            id = R.id.sddl_segments;
            RecyclerView sddlSegments = ViewBindings.findChildViewById(rootView, id);
            if (sddlSegments == null) {
                break missingId;
            }

            id = R.id.sddl_start;
            TextView sddlStart = ViewBindings.findChildViewById(rootView, id);
            if (sddlStart == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other view type ends in
            // ClassCastException.
            return new SheetTellaToDownloadBinding((LinearLayout) rootView, sddlGrid,
                    binding_sddlHeader, sddlMyDownloads, sddlSegments, sddlStart);
        }
        // This is reached only by a break, so id is the first missing one. If sddl_header is
        // absent, the message names id/sddl_header and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
