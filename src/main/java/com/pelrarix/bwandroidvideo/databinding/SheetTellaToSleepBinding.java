/*
 * Binds the sheet_short_drama_sleep layout: a LinearLayout root with a panel header, wrapped in
 * its own binding, and a LinearLayout rows container. Both inflate overloads funnel into bind,
 * which resolves the two ids in order and either returns the holder or throws.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/** Sleep-timer panel. */
public final class SheetTellaToSleepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewTellaToPanelHeaderBinding sdslHeader;
    /**
     * A bare container; this class neither creates nor reads any rows inside it.
     */
    @NonNull
    public final LinearLayout sdslRows;
    private SheetTellaToSleepBinding(@NonNull LinearLayout rootView,
            @NonNull ViewTellaToPanelHeaderBinding sdslHeader, @NonNull LinearLayout sdslRows) {
        this.rootView = rootView;
        this.sdslHeader = sdslHeader;
        this.sdslRows = sdslRows;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTellaToSleepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTellaToSleepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false returns the layout's root for bind, and the parent, when given, only
        // supplies layout params. A true attachToParent needs that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_short_drama_sleep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTellaToSleepBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sdsl_header;
            View sdslHeader = ViewBindings.findChildViewById(rootView, id);
            if (sdslHeader == null) {
                break missingId;
            }
            // The header's inner views are resolved here, before sdsl_rows is searched.
            ViewTellaToPanelHeaderBinding binding_sdslHeader = ViewTellaToPanelHeaderBinding.bind(sdslHeader);

            id = R.id.sdsl_rows;
            LinearLayout sdslRows = ViewBindings.findChildViewById(rootView, id);
            if (sdslRows == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, else ClassCastException.
            return new SheetTellaToSleepBinding((LinearLayout) rootView, binding_sdslHeader,
                    sdslRows);
        }
        // If sdsl_header is absent, the second lookup never runs and the message names
        // id/sdsl_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
