/*
 * Gives access to Resources through the root view of an ActivityTaskRedeemDetailBinding.
 */
package app.taskcenter2;

import android.content.res.Resources;

import com.pelrarix.bwandroidvideo.databinding.ActivityTaskRedeemDetailBinding;

public final class TaskRedeemDetailResources {
    public final ActivityTaskRedeemDetailBinding binding;

    public TaskRedeemDetailResources(ActivityTaskRedeemDetailBinding activityTaskRedeemDetailBinding) {
        this.binding = activityTaskRedeemDetailBinding;
    }

    /**
     * Read from the root view on every call rather than stored.
     */
    public final Resources getResources() {
        return this.binding.getRoot().getResources();
    }
}
