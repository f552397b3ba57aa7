/*
 * Keeps the view binding for a barrage list header row and hands its root view to RecyclerView.
 */
package app.user.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewUserBarrageHeaderBinding;

/**
 * 用户弹幕列表头部的 ViewHolder
 */
public final class UserBarrageHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that binding code can reach the header's views without looking them up.
     */
    public final ViewUserBarrageHeaderBinding binding;
    public UserBarrageHeaderViewHolder(ViewUserBarrageHeaderBinding viewUserBarrageHeaderBinding) {
        super(viewUserBarrageHeaderBinding.getRoot());
        this.binding = viewUserBarrageHeaderBinding;
    }
}
