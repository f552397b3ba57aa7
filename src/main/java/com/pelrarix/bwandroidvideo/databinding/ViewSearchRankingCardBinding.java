/*
 * Binds the search ranking card layout, which is inflated into a caller-supplied parent that then
 * serves as the binding's root. bind resolves four children in order: header, header title, more
 * and rows. It either returns the binding with all four set or throws NullPointerException naming
 * the first missing ID, so no field is ever null.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewSearchRankingCardBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view the caller passed to bind, uncast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView more;

    @NonNull
    public final LinearLayout rows;

    private ViewSearchRankingCardBinding(@NonNull View rootView, @NonNull LinearLayout header,
            @NonNull TextView headerTitle, @NonNull ImageView more, @NonNull LinearLayout rows) {
        this.rootView = rootView;
        this.header = header;
        this.headerTitle = headerTitle;
        this.more = more;
        this.rows = rows;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchRankingCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check, since @NonNull does not prevent a null argument at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to parent as part of inflation, which is why the return value is
        // ignored and bind runs on parent.
        inflater.inflate(R.layout.view_search_ranking_card, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSearchRankingCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is assigned before its lookup so that a break leaves id naming the view that
            // was not found.
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.rows;
            LinearLayout rows = ViewBindings.findChildViewById(rootView, id);
            if (rows == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, and rootView is passed on as it is,
            // without a cast.
            return new ViewSearchRankingCardBinding(rootView, header, headerTitle, more, rows);
        }
        // Example: with rows absent, three lookups succeed and the fourth breaks out with id set
        // to R.id.rows, so the message ends in a name of the form package:id/rows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
