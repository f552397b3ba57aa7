/*
 * Holds the binding for one reply row and attaches three click listeners when the holder is built.
 * Each is a ReplyActionListener, told apart by kind 0, 1 or 2: the whole row, the cell's reply
 * action, and the row's reply action.
 */
package app.review.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemReviewReplyBinding;

/**
 * ViewHolder for a single reply item.
 */
public final class ReviewReplyViewHolder extends RecyclerView.ViewHolder {

    public final ItemReviewReplyBinding binding;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public Reply replyMenu;

    public ReviewReplyViewHolder(ReplyListAdapter replyListAdapter, ItemReviewReplyBinding itemReviewReplyBinding) {
        super(itemReviewReplyBinding.getRoot());
        this.binding = itemReviewReplyBinding;
        // Each listener gets this holder and the adapter, so on a click it can reach whatever the
        // holder holds at that moment.
        itemReviewReplyBinding.getRoot().setOnClickListener(new ReplyActionListener(this, replyListAdapter, 0));
        itemReviewReplyBinding.reviewReplyCell.replyAction.setOnClickListener(new ReplyActionListener(this, replyListAdapter, 1));
        itemReviewReplyBinding.reviewReplyAction.setOnClickListener(new ReplyActionListener(this, replyListAdapter, 2));
    }
}
