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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding class for layout {@code item_video_grid.xml}.
 */
public final class ItemVideoGridBinding implements ViewBinding {
    /**
     * Root of the grid item, returned by getRoot. Fields are never null because the private
     * constructor is called only from bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code cover} view.
     * ID: {@code cover}.
     */
    @NonNull
    public final ShapeableImageView cover;

    /**
     * View binding for {@code flag} view.
     * ID: {@code flag}.
     */
    @NonNull
    public final TextView flag;

    /**
     * View binding for {@code title} view.
     * ID: {@code title}.
     */
    @NonNull
    public final TextView title;

    private ItemVideoGridBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView cover,
            @NonNull TextView flag, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.flag = flag;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code ItemVideoGridBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code ItemVideoGridBinding}.
     */
    @NonNull
    public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code ItemVideoGridBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code ItemVideoGridBinding}.
     */
    @NonNull
    public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the code below. An inflater that attached would return parent,
        // and parent is not this layout's root.
        View root = inflater.inflate(R.layout.item_video_grid, parent, false);
        if (attachToParent) {
                    // Runs only when attachToParent is true. A null parent would fail here.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code item_video_grid.xml} to an already initialized {@link ItemVideoGridBinding}.
     *
     * @return the view in the {@code ItemVideoGridBinding}.
     */
    @NonNull
    public static ItemVideoGridBinding bind(@NonNull View view) {
                int id;
                // id is reassigned before each lookup, so after a break it names the first missing
                // view. The lookup order is cover, flag, title, and only the first gap is
                // reported.
                missingId: {
                    id = R.id.cover;
                    ShapeableImageView cover = ViewBindings.findChildViewById(view, id);
                    if (cover == null) {
                        break missingId;
                    }

                    id = R.id.flag;
                    TextView flag = ViewBindings.findChildViewById(view, id);
                    if (flag == null) {
                        break missingId;
                    }

                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title == null) {
                        break missingId;
                    }

                    // The cast throws ClassCastException if the bound view is not a LinearLayout.
                    return new ItemVideoGridBinding((LinearLayout) view, cover, flag, title);
                }
                String missingId = view.getResources().getResourceName(id);
                // A missing child surfaces as NullPointerException naming the resource, not as a
                // null field.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
