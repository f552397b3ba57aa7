/*
 * Wraps the cast device list layout and holds direct references to its close, refresh, status and
 * wifi-hint text views, its device RecyclerView and its loading ProgressBar, so callers need no id
 * lookups. Both inflate overloads create the layout and pass its root to bind, which resolves
 * every child once and builds the instance. bind can also wrap a view that was inflated elsewhere.
 * The fields are final, so a binding stays tied to the views found when it was made.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewCastDeviceListBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the root to that type, so getRoot returns it without a
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView castClose;
    @NonNull
    public final RecyclerView castList;
    @NonNull
    public final ProgressBar castLoading;
    @NonNull
    public final TextView castRefresh;
    @NonNull
    public final TextView castStatus;
    @NonNull
    public final TextView castWifiHint;
    private ViewCastDeviceListBinding(@NonNull LinearLayout rootView, @NonNull TextView castClose,
            @NonNull RecyclerView castList, @NonNull ProgressBar castLoading,
            @NonNull TextView castRefresh, @NonNull TextView castStatus,
            @NonNull TextView castWifiHint) {
        this.rootView = rootView;
        this.castClose = castClose;
        this.castList = castList;
        this.castLoading = castLoading;
        this.castRefresh = castRefresh;
        this.castStatus = castStatus;
        this.castWifiHint = castWifiHint;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewCastDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-based layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewCastDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent; a
        // non-null parent still supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_cast_device_list, parent, false);
        // Passing true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewCastDeviceListBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Each lookup sets id before it searches, so the first missing child decides the message;
        // e.g. with cast_list absent, id stays R.id.cast_list and the four later ids are never
        // searched.
        missingId: {
            id = R.id.cast_close;
            TextView castClose = ViewBindings.findChildViewById(rootView, id);
            if (castClose == null) {
                break missingId;
            }
            id = R.id.cast_list;
            RecyclerView castList = ViewBindings.findChildViewById(rootView, id);
            if (castList == null) {
                break missingId;
            }
            id = R.id.cast_loading;
            ProgressBar castLoading = ViewBindings.findChildViewById(rootView, id);
            if (castLoading == null) {
                break missingId;
            }
            id = R.id.cast_refresh;
            TextView castRefresh = ViewBindings.findChildViewById(rootView, id);
            if (castRefresh == null) {
                break missingId;
            }
            id = R.id.cast_status;
            TextView castStatus = ViewBindings.findChildViewById(rootView, id);
            if (castStatus == null) {
                break missingId;
            }
            id = R.id.cast_wifi_hint;
            TextView castWifiHint = ViewBindings.findChildViewById(rootView, id);
            if (castWifiHint == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // six children were found.
            return new ViewCastDeviceListBinding((LinearLayout) rootView, castClose, castList,
                    castLoading, castRefresh, castStatus, castWifiHint);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message in
        // the example above ends in id/cast_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
