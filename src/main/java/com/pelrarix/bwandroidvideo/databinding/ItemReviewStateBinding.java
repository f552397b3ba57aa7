/*
 * Binds the item_review_state layout: a FrameLayout root holding an image, a LoadMoreFooterView, a
 * LinearLayout message and a text view. bind looks up the four children in a fixed order and stops
 * at the first one that is missing, throwing with its resource name; otherwise it builds the
 * instance. Both inflate overloads inflate the layout and pass the result to bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView;

public final class ItemReviewStateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView reviewStateImage;

    @NonNull
    public final LoadMoreFooterView reviewStateLoading;

    @NonNull
    public final LinearLayout reviewStateMessage;

    @NonNull
    public final TextView reviewStateText;

    private ItemReviewStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView reviewStateImage,
            @NonNull LoadMoreFooterView reviewStateLoading, @NonNull LinearLayout reviewStateMessage,
            @NonNull TextView reviewStateText) {
        this.rootView = rootView;
        this.reviewStateImage = reviewStateImage;
        this.reviewStateLoading = reviewStateLoading;
        this.reviewStateMessage = reviewStateMessage;
        this.reviewStateText = reviewStateText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReviewStateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image, loading, message, text. id always holds the id being searched, so
        // after a break it names the first missing view.
        missingId: {
            id = R.id.review_state_image;
            ImageView reviewStateImage = ViewBindings.findChildViewById(rootView, id);
            if (reviewStateImage == null) {
                break missingId;
            }

            id = R.id.review_state_loading;
            // Assigning to LoadMoreFooterView casts the found view. A different class under this
            // id throws ClassCastException instead of reaching the null check.
            LoadMoreFooterView reviewStateLoading = ViewBindings.findChildViewById(rootView, id);
            if (reviewStateLoading == null) {
                break missingId;
            }

            id = R.id.review_state_message;
            LinearLayout reviewStateMessage = ViewBindings.findChildViewById(rootView, id);
            if (reviewStateMessage == null) {
                break missingId;
            }

            id = R.id.review_state_text;
            TextView reviewStateText = ViewBindings.findChildViewById(rootView, id);
            if (reviewStateText == null) {
                break missingId;
            }

            return new ItemReviewStateBinding((FrameLayout) rootView, reviewStateImage, reviewStateLoading,
                    reviewStateMessage, reviewStateText);
        }
        // getResourceName converts the numeric id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemReviewStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReviewStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params. Attaching
        // happens in the next step, which throws NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.item_review_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
