package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding class for layout {@code item_video_detail_tab.xml}.
 */
public final class ItemVideoDetailTabBinding implements ViewBinding {
    /**
     * Root of the tab item layout, returned by getRoot. Every field is non-null because only bind
     * creates instances, and only after all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View binding for {@code tabCount} view.
     * ID: {@code tabCount}.
     */
    @NonNull
    public final TextView tabCount;

    /**
     * View binding for {@code tabIndicator} view.
     * ID: {@code tabIndicator}.
     */
    @NonNull
    public final View tabIndicator;

    /**
     * View binding for {@code tabText} view.
     * ID: {@code tabText}.
     */
    @NonNull
    public final TextView tabText;

    private ItemVideoDetailTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabCount,
            @NonNull View tabIndicator, @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabCount = tabCount;
        this.tabIndicator = tabIndicator;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code ItemVideoDetailTabBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code ItemVideoDetailTabBinding}.
     */
    @NonNull
    public static ItemVideoDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code ItemVideoDetailTabBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code ItemVideoDetailTabBinding}.
     */
    @NonNull
    public static ItemVideoDetailTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means only parent's layout params are used here. Attaching inside inflate
        // would make the inflater return parent rather than the layout root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.item_video_detail_tab, parent, false);
        if (attachToParent) {
                    // Reached only when attachToParent is true, and parent is then dereferenced,
                    // so it must be non-null.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code item_video_detail_tab.xml} to an already initialized {@link ItemVideoDetailTabBinding}.
     *
     * @return the view in the {@code ItemVideoDetailTabBinding}.
     */
    @NonNull
    public static ItemVideoDetailTabBinding bind(@NonNull View view) {
                int id;
                // Each step stores its ID before searching, so a break leaves id naming the first
                // view not found. The search order is tabCount, tabIndicator, tabText.
                missingId: {
                    id = R.id.tabCount;
                    TextView tabCount = ViewBindings.findChildViewById(view, id);
                    if (tabCount == null) {
                        break missingId;
                    }

                    id = R.id.tabIndicator;
                    View tabIndicator = ViewBindings.findChildViewById(view, id);
                    if (tabIndicator == null) {
                        break missingId;
                    }

                    id = R.id.tabText;
                    TextView tabText = ViewBindings.findChildViewById(view, id);
                    if (tabText == null) {
                        break missingId;
                    }

                    // The cast throws ClassCastException unless view is a ConstraintLayout, even
                    // when all three children exist.
                    return new ItemVideoDetailTabBinding((ConstraintLayout) view, tabCount, tabIndicator,
                            tabText);
                }
                String missingId = view.getResources().getResourceName(id);
                // The message carries the full resource name of the missing ID.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
