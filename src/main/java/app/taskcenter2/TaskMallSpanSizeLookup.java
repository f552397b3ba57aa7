/*
 * Span sizes for TaskMallActivity's grid, based on its item adapter's current count.
 */
package app.taskcenter2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity;

public final class TaskMallSpanSizeLookup
extends GridLayoutManager.SpanSizeLookup {
    public final TaskMallActivity activity;

    public TaskMallSpanSizeLookup(TaskMallActivity taskMallActivity) {
        this.activity = taskMallActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        // Items past the adapter's range span the full row
        return position >= this.activity.itemAdapter.getItemCount() ? 2 : 1;
    }
}
