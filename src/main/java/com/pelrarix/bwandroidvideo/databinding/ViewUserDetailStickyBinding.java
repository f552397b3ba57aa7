/*
 * Binds the sticky header of the user detail screen, a LinearLayout containing one MagicIndicator
 * tab strip. inflate builds the view tree and hands it to bind, which resolves the indicator by id
 * and fails fast if it is absent. The private constructor means that check cannot be skipped.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 用户详情吸顶 header 的 ViewBinding —— 仅一个 MagicIndicator。
 */
public final class ViewUserDetailStickyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Never null on a built instance, because bind throws before construction when this id is
     * missing.
     */
    @NonNull
    public final MagicIndicator udTabs;

    private ViewUserDetailStickyBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator udTabs) {
        this.rootView = rootView;
        this.udTabs = udTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserDetailStickyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserDetailStickyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Passing true for
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_user_detail_sticky, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserDetailStickyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.udTabs;
        MagicIndicator udTabs = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
        if (udTabs == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Throws ClassCastException if the bound root is not a LinearLayout, after the indicator
        // lookup has already succeeded.
        return new ViewUserDetailStickyBinding((LinearLayout) rootView, udTabs);
    }
}
