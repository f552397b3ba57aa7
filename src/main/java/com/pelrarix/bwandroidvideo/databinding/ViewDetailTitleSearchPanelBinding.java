/*
 * Binds the title search panel layout: a collapse icon, a title text, source and result
 * RecyclerViews, an empty-state group with its text, and a loading group with a
 * CapsuleRefreshHeaderView and its text. The layout is inflated into a parent the caller supplies,
 * and the binding is built from that parent. As a result getRoot returns the parent, and the
 * lookups cover all of the parent's descendants. bind may also be called directly on any view that
 * already contains all nine ids.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;

public final class ViewDetailTitleSearchPanelBinding implements ViewBinding {
    /**
     * The parent given to inflate or the view given to bind; it stays a plain View because no cast
     * is done.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView searchPanelCollapse;
    @NonNull
    public final LinearLayout searchPanelEmpty;
    @NonNull
    public final TextView searchPanelEmptyText;
    /**
     * Typed as CapsuleRefreshHeaderView, so its own methods are reachable without a cast.
     */
    @NonNull
    public final CapsuleRefreshHeaderView searchPanelLoading;
    @NonNull
    public final LinearLayout searchPanelLoadingGroup;
    @NonNull
    public final TextView searchPanelLoadingText;
    @NonNull
    public final RecyclerView searchPanelResults;
    @NonNull
    public final RecyclerView searchPanelSources;
    @NonNull
    public final TextView searchPanelTitle;
    private ViewDetailTitleSearchPanelBinding(@NonNull View rootView,
            @NonNull ImageView searchPanelCollapse, @NonNull LinearLayout searchPanelEmpty,
            @NonNull TextView searchPanelEmptyText,
            @NonNull CapsuleRefreshHeaderView searchPanelLoading,
            @NonNull LinearLayout searchPanelLoadingGroup,
            @NonNull TextView searchPanelLoadingText, @NonNull RecyclerView searchPanelResults,
            @NonNull RecyclerView searchPanelSources, @NonNull TextView searchPanelTitle) {
        this.rootView = rootView;
        this.searchPanelCollapse = searchPanelCollapse;
        this.searchPanelEmpty = searchPanelEmpty;
        this.searchPanelEmptyText = searchPanelEmptyText;
        this.searchPanelLoading = searchPanelLoading;
        this.searchPanelLoadingGroup = searchPanelLoadingGroup;
        this.searchPanelLoadingText = searchPanelLoadingText;
        this.searchPanelResults = searchPanelResults;
        this.searchPanelSources = searchPanelSources;
        this.searchPanelTitle = searchPanelTitle;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewDetailTitleSearchPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this overload attaches the layout's views and returns parent;
        // the return value is ignored because bind is given parent directly.
        inflater.inflate(R.layout.view_detail_title_search_panel, parent);
        // Because parent is bound, getRoot returns parent and not a view created by the layout.
        return bind(parent);
    }
    @NonNull
    public static ViewDetailTitleSearchPanelBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Nine lookups run in field order; e.g. if search_panel_loading_group is missing, id is
        // left at R.id.search_panel_loading_group after the loading view was found, and the four
        // later ids are not searched.
        missingId: {
            id = R.id.search_panel_collapse;
            ImageView searchPanelCollapse = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelCollapse == null) {
                break missingId;
            }
            id = R.id.search_panel_empty;
            LinearLayout searchPanelEmpty = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelEmpty == null) {
                break missingId;
            }
            id = R.id.search_panel_empty_text;
            TextView searchPanelEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelEmptyText == null) {
                break missingId;
            }
            id = R.id.search_panel_loading;
            // The generic lookup assigns straight to the custom type, so a view with this id but
            // of another type would surface here as a ClassCastException.
            CapsuleRefreshHeaderView searchPanelLoading = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelLoading == null) {
                break missingId;
            }
            id = R.id.search_panel_loading_group;
            LinearLayout searchPanelLoadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelLoadingGroup == null) {
                break missingId;
            }
            id = R.id.search_panel_loading_text;
            TextView searchPanelLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelLoadingText == null) {
                break missingId;
            }
            id = R.id.search_panel_results;
            RecyclerView searchPanelResults = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelResults == null) {
                break missingId;
            }
            id = R.id.search_panel_sources;
            RecyclerView searchPanelSources = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelSources == null) {
                break missingId;
            }
            id = R.id.search_panel_title;
            TextView searchPanelTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchPanelTitle == null) {
                break missingId;
            }
            // rootView is passed without a cast, so any View that contains the nine children can
            // be wrapped.
            return new ViewDetailTitleSearchPanelBinding(rootView, searchPanelCollapse,
                    searchPanelEmpty, searchPanelEmptyText, searchPanelLoading,
                    searchPanelLoadingGroup, searchPanelLoadingText, searchPanelResults,
                    searchPanelSources, searchPanelTitle);
        }
        // Reached only via break; the message carries the full resource name of the first missing
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
