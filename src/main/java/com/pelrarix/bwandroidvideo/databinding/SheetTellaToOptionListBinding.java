/*
 * Binds the sheet_short_drama_option_list layout: a LinearLayout root holding a panel header,
 * wrapped in its own binding, and a LinearLayout container for rows. The inflate overloads build
 * the tree and hand it to bind, which resolves the two ids in order and either builds the holder
 * or throws.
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

/** Generic option list panel. */
public final class SheetTellaToOptionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewTellaToPanelHeaderBinding sdoHeader;
    /**
     * Exposed as a plain container; this class adds no rows to it and reads none from it.
     */
    @NonNull
    public final LinearLayout sdoRows;
    private SheetTellaToOptionListBinding(@NonNull LinearLayout rootView,
            @NonNull ViewTellaToPanelHeaderBinding sdoHeader, @NonNull LinearLayout sdoRows) {
        this.rootView = rootView;
        this.sdoHeader = sdoHeader;
        this.sdoRows = sdoRows;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTellaToOptionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTellaToOptionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false makes inflate return the layout root that bind expects, and the parent only
        // supplies layout params. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.sheet_short_drama_option_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTellaToOptionListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sdo_header;
            View sdoHeader = ViewBindings.findChildViewById(rootView, id);
            if (sdoHeader == null) {
                break missingId;
            }
            // The header is wrapped before sdo_rows is searched, so
            // ViewTellaToPanelHeaderBinding.bind runs even when the rows container turns out to be
            // missing.
            ViewTellaToPanelHeaderBinding binding_sdoHeader = ViewTellaToPanelHeaderBinding.bind(sdoHeader);

            id = R.id.sdo_rows;
            LinearLayout sdoRows = ViewBindings.findChildViewById(rootView, id);
            if (sdoRows == null) {
                break missingId;
            }

            return new SheetTellaToOptionListBinding((LinearLayout) rootView, binding_sdoHeader,
                    sdoRows);
        }
        // With the header present but sdo_rows absent, id still holds R.id.sdo_rows and the
        // message names id/sdo_rows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
