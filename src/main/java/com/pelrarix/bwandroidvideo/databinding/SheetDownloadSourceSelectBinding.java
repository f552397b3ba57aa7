package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding class for layout {@code sheet_download_source_select.xml}.
 */
public final class SheetDownloadSourceSelectBinding implements ViewBinding {
    /**
     * Root of the source sheet. Both child fields are set only by bind, after each was found.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code sourceList} view.
     * ID: {@code sourceList}.
     */
    @NonNull
    public final RecyclerView sourceList;

    /**
     * View binding for {@code sourceSheetClose} view.
     * ID: {@code sourceSheetClose}.
     */
    @NonNull
    public final ImageView sourceSheetClose;

    private SheetDownloadSourceSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView sourceList, @NonNull ImageView sourceSheetClose) {
        this.rootView = rootView;
        this.sourceList = sourceList;
        this.sourceSheetClose = sourceSheetClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code SheetDownloadSourceSelectBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code SheetDownloadSourceSelectBinding}.
     */
    @NonNull
    public static SheetDownloadSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code SheetDownloadSourceSelectBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code SheetDownloadSourceSelectBinding}.
     */
    @NonNull
    public static SheetDownloadSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the sheet root. With true the inflater would return
        // parent.
        View root = inflater.inflate(R.layout.sheet_download_source_select, parent, false);
        if (attachToParent) {
                    // Runs only for attachToParent true, and a null parent fails here.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code sheet_download_source_select.xml} to an already initialized {@link SheetDownloadSourceSelectBinding}.
     *
     * @return the view in the {@code SheetDownloadSourceSelectBinding}.
     */
    @NonNull
    public static SheetDownloadSourceSelectBinding bind(@NonNull View view) {
                int id;
                // id is set before each lookup, so a break reports sourceList if both children are
                // missing.
                missingId: {
                    id = R.id.sourceList;
                    RecyclerView sourceList = ViewBindings.findChildViewById(view, id);
                    if (sourceList == null) {
                        break missingId;
                    }

                    id = R.id.sourceSheetClose;
                    ImageView sourceSheetClose = ViewBindings.findChildViewById(view, id);
                    if (sourceSheetClose == null) {
                        break missingId;
                    }

                    // The cast throws ClassCastException if view is not a LinearLayout, after both
                    // children were found.
                    return new SheetDownloadSourceSelectBinding((LinearLayout) view, sourceList,
                            sourceSheetClose);
                }
                String missingId = view.getResources().getResourceName(id);
                // The message uses the full resource name of the missing ID.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
