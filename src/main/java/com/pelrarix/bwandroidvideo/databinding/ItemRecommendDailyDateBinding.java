/*
 * Binds the item_recommend_daily_date layout: inflate builds the view tree and passes its root to
 * bind, which looks up the date text, the selection indicator and the weekday text by ID and
 * stores them in public final fields. bind requires all three children and a FrameLayout root, and
 * reports the first missing ID by its resource name.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * 每日更新日期条中单个日期项的 View Binding。
 */
public final class ItemRecommendDailyDateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dateStr;

    @NonNull
    public final View selectionIndicator;

    @NonNull
    public final TextView weekday;

    private ItemRecommendDailyDateBinding(@NonNull FrameLayout rootView,
                                          @NonNull TextView dateStr,
                                          @NonNull View selectionIndicator,
                                          @NonNull TextView weekday) {
        this.rootView = rootView;
        this.dateStr = dateStr;
        this.selectionIndicator = selectionIndicator;
        this.weekday = weekday;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendDailyDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendDailyDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_daily_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendDailyDateBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so when a lookup returns null and breaks out of
        // the labeled block, id still holds the ID that failed; lookups run in the order date_str,
        // selection_indicator, weekday, and only the first missing one is reported.
        missingId: {
            id = R.id.date_str;
            TextView dateStr = ViewBindings.findChildViewById(rootView, id);
            if (dateStr == null) {
                break missingId;
            }

            id = R.id.selection_indicator;
            View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectionIndicator == null) {
                break missingId;
            }

            id = R.id.weekday;
            TextView weekday = ViewBindings.findChildViewById(rootView, id);
            if (weekday == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ItemRecommendDailyDateBinding((FrameLayout) rootView, dateStr, selectionIndicator, weekday);
        }
        // Reached only after a break; for example, if selection_indicator is absent, the message
        // names that ID, resolved through the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
