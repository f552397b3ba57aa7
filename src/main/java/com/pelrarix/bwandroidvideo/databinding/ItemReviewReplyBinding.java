/*
 * Binds the item_review_reply layout to typed fields: a FrameLayout root, an action TextView and a
 * nested binding for the reply cell. The inflate methods inflate the layout and hand it to bind,
 * which finds each child and builds the instance.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemReviewReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView reviewReplyAction;

    @NonNull
    public final ItemVideoCommentReplyBinding reviewReplyCell;

    private ItemReviewReplyBinding(@NonNull FrameLayout rootView, @NonNull TextView reviewReplyAction,
            @NonNull ItemVideoCommentReplyBinding reviewReplyCell) {
        this.rootView = rootView;
        this.reviewReplyAction = reviewReplyAction;
        this.reviewReplyCell = reviewReplyCell;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReviewReplyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. A break therefore leaves it holding the id of the first
        // absent view, and the exception message below names that view.
        missingId: {
            id = R.id.review_reply_action;
            TextView reviewReplyAction = ViewBindings.findChildViewById(rootView, id);
            if (reviewReplyAction == null) {
                break missingId;
            }

            id = R.id.review_reply_cell;
            View reviewReplyCell = ViewBindings.findChildViewById(rootView, id);
            if (reviewReplyCell == null) {
                break missingId;
            }
            // Once the cell view is found, ItemVideoCommentReplyBinding.bind binds the cell's own
            // children.
            ItemVideoCommentReplyBinding binding_reviewReplyCell = ItemVideoCommentReplyBinding.bind(reviewReplyCell);

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new ItemReviewReplyBinding((FrameLayout) rootView, reviewReplyAction, binding_reviewReplyCell);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemReviewReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReviewReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, parent only supplies layout params here. When
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.item_review_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
