/*
 * Binds the fragment_tab_host layout, whose root is a ConstraintLayout, to typed references for a
 * tab bar view, a BottomNavigationView and two FrameLayout containers. Callers can inflate the
 * layout through either inflate overload, or pass an already inflated root to bind; both inflate
 * paths end in bind. bind looks up the four children in a fixed order and either builds the holder
 * or throws, naming the first missing id, so a constructed instance never holds a null view.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.bar.AppTabBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Instances come only from bind, because the constructor is private, so each public field refers
 * to a view that was present when bind ran.
 */
public final class FragmentTabHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppTabBarView appTabBar;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FrameLayout tabBarContainer;

    @NonNull
    public final FrameLayout tabContent;

    private FragmentTabHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppTabBarView appTabBar, @NonNull BottomNavigationView bottomNav,
            @NonNull FrameLayout tabBarContainer, @NonNull FrameLayout tabContent) {
        this.rootView = rootView;
        this.appTabBar = appTabBar;
        this.bottomNav = bottomNav;
        this.tabBarContainer = tabBarContainer;
        this.tabContent = tabContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create the root's layout params, and
        // attaching is left to the explicit addView below; attachToParent set to true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tab_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabHostBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.app_tab_bar;
            AppTabBarView appTabBar = ViewBindings.findChildViewById(rootView, id);
            if (appTabBar == null) {
                break missingId;
            }

            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.tab_bar_container;
            FrameLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabBarContainer == null) {
                break missingId;
            }

            id = R.id.tab_content;
            FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
            if (tabContent == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new FragmentTabHostBinding((ConstraintLayout) rootView, appTabBar, bottomNav,
                    tabBarContainer, tabContent);
        }
        // This line is reached only through a break, so id holds the lookup that failed: with
        // app_tab_bar found but bottom_nav absent, the message ends in the full resource name of
        // bottom_nav, in package:id/bottom_nav form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
