package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding class for layout {@code panel_detail_synopsis.xml}.
 */
public final class PanelDetailSynopsisBinding implements ViewBinding {
    /**
     * Root of the synopsis panel. synopsisPanelRoot holds the same LinearLayout, and the remaining
     * fields come from child lookups.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code synopsisPanelClose} view.
     * ID: {@code synopsisPanelClose}.
     */
    @NonNull
    public final ImageButton synopsisPanelClose;

    /**
     * View binding for {@code synopsisPanelContent} view.
     * ID: {@code synopsisPanelContent}.
     */
    @NonNull
    public final TextView synopsisPanelContent;

    /**
     * View binding for {@code synopsisPanelMeta} view.
     * ID: {@code synopsisPanelMeta}.
     */
    @NonNull
    public final TextView synopsisPanelMeta;

    /**
     * View binding for {@code synopsisPanelRoot} view.
     * ID: {@code synopsisPanelRoot}.
     */
    @NonNull
    public final LinearLayout synopsisPanelRoot;

    /**
     * View binding for {@code synopsisPanelTitle} view.
     * ID: {@code synopsisPanelTitle}.
     */
    @NonNull
    public final TextView synopsisPanelTitle;

    private PanelDetailSynopsisBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton synopsisPanelClose, @NonNull TextView synopsisPanelContent,
            @NonNull TextView synopsisPanelMeta, @NonNull LinearLayout synopsisPanelRoot,
            @NonNull TextView synopsisPanelTitle) {
        this.rootView = rootView;
        this.synopsisPanelClose = synopsisPanelClose;
        this.synopsisPanelContent = synopsisPanelContent;
        this.synopsisPanelMeta = synopsisPanelMeta;
        this.synopsisPanelRoot = synopsisPanelRoot;
        this.synopsisPanelTitle = synopsisPanelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code PanelDetailSynopsisBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code PanelDetailSynopsisBinding}.
     */
    @NonNull
    public static PanelDetailSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code PanelDetailSynopsisBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code PanelDetailSynopsisBinding}.
     */
    @NonNull
    public static PanelDetailSynopsisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately, because an inflater that attached would return parent, not
        // the panel root.
        View root = inflater.inflate(R.layout.panel_detail_synopsis, parent, false);
        if (attachToParent) {
                    // Only when attachToParent is true, and parent must be non-null there.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code panel_detail_synopsis.xml} to an already initialized {@link PanelDetailSynopsisBinding}.
     *
     * @return the view in the {@code PanelDetailSynopsisBinding}.
     */
    @NonNull
    public static PanelDetailSynopsisBinding bind(@NonNull View view) {
                int id;
                // The lookup order is close, content, meta, then title. id keeps the ID of the
                // failing step, so only the first missing view is named.
                missingId: {
                    id = R.id.synopsisPanelClose;
                    ImageButton synopsisPanelClose = ViewBindings.findChildViewById(view, id);
                    if (synopsisPanelClose == null) {
                        break missingId;
                    }

                    id = R.id.synopsisPanelContent;
                    TextView synopsisPanelContent = ViewBindings.findChildViewById(view, id);
                    if (synopsisPanelContent == null) {
                        break missingId;
                    }

                    id = R.id.synopsisPanelMeta;
                    TextView synopsisPanelMeta = ViewBindings.findChildViewById(view, id);
                    if (synopsisPanelMeta == null) {
                        break missingId;
                    }

                    // The root view itself is the panel root.
                    LinearLayout synopsisPanelRoot = (LinearLayout) view;

                    // The root was already cast above. A non-LinearLayout root throws
                    // ClassCastException before the title is searched.
                    id = R.id.synopsisPanelTitle;
                    TextView synopsisPanelTitle = ViewBindings.findChildViewById(view, id);
                    if (synopsisPanelTitle == null) {
                        break missingId;
                    }

                    // rootView and synopsisPanelRoot receive the same object.
                    return new PanelDetailSynopsisBinding((LinearLayout) view, synopsisPanelClose,
                            synopsisPanelContent, synopsisPanelMeta, synopsisPanelRoot, synopsisPanelTitle);
                }
                String missingId = view.getResources().getResourceName(id);
                // The message names the resource of the first missing child. The root's own ID is
                // never part of this check.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
