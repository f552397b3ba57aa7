/*
 * Binds the item_recommend_daily_update layout, exposing two RecyclerViews (the card list and the
 * date selector), the header, the right-hand entry text and two tab texts. inflate produces the
 * tree and bind resolves all six children by ID, stopping at the first that is absent. The binding
 * only holds references; adapters, layout managers and listeners are left to the caller.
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

/**
 * 「每日更新」区块（标题栏 + 今日/预约 tabs + 日期条 + 卡片列表）的 View Binding。
 */
public final class ItemRecommendDailyUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * cardList and dateSelector are both RecyclerView; bind tells them apart only by ID (card_list
     * vs date_selector), so swapping those IDs in the layout would swap the fields without any
     * error.
     */
    @NonNull
    public final RecyclerView cardList;

    @NonNull
    public final RecyclerView dateSelector;

    /** 标题栏 */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView rightEntry;

    @NonNull
    public final TextView tabReservation;

    @NonNull
    public final TextView tabToday;

    private ItemRecommendDailyUpdateBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView cardList,
                                            @NonNull RecyclerView dateSelector,
                                            @NonNull LinearLayout header,
                                            @NonNull TextView rightEntry,
                                            @NonNull TextView tabReservation,
                                            @NonNull TextView tabToday) {
        this.rootView = rootView;
        this.cardList = cardList;
        this.dateSelector = dateSelector;
        this.header = header;
        this.rightEntry = rightEntry;
        this.tabReservation = tabReservation;
        this.tabToday = tabToday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendDailyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendDailyUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attaching, if asked, happens after inflation with addView, and bind gets the inflated
        // root either way.
        View root = inflater.inflate(R.layout.item_recommend_daily_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendDailyUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, with id assigned first, so on a break the exception below
        // names the first missing ID.
        missingId: {
            id = R.id.card_list;
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }

            id = R.id.date_selector;
            RecyclerView dateSelector = ViewBindings.findChildViewById(rootView, id);
            if (dateSelector == null) {
                break missingId;
            }

            id = R.id.header;
            // The generic lookup casts on assignment, so the header view must be a LinearLayout.
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.right_entry;
            TextView rightEntry = ViewBindings.findChildViewById(rootView, id);
            if (rightEntry == null) {
                break missingId;
            }

            id = R.id.tab_reservation;
            TextView tabReservation = ViewBindings.findChildViewById(rootView, id);
            if (tabReservation == null) {
                break missingId;
            }

            id = R.id.tab_today;
            TextView tabToday = ViewBindings.findChildViewById(rootView, id);
            if (tabToday == null) {
                break missingId;
            }

            // All six views were found; the root must be a LinearLayout for this cast.
            return new ItemRecommendDailyUpdateBinding((LinearLayout) rootView, cardList, dateSelector, header,
                    rightEntry, tabReservation, tabToday);
        }
        // For example, a layout lacking both header and tab_today fails at header, because it is
        // looked up third and the block is left there.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
