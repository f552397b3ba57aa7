/*
 * Implements one row of the edit profile screen, with a title on the left and either a text value
 * or an avatar image on the right. setValue and setAvatar each show their own widget and hide the
 * other, so whichever was called last decides what the row displays. An empty or null value falls
 * back to the caller's placeholder in a hint color.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewEditProfileRowBinding
import image.loadImage

/**
 * 编辑行的标准双列布局：左标题 + 右值（文字）/ 头像。
 */
class EditProfileRowView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated with attachToRoot true, so the row's title, value and avatar views become children
     * of this FrameLayout.
     */
    private val binding: ViewEditProfileRowBinding =
        ViewEditProfileRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置右侧文字值。有内容显示一级文字色；空则显示二级提示色占位。
     * 占位文字由调用方传入。
     */
    fun setValue(value: String?, placeholder: String?) {
        binding.epRowAvatar.visibility = GONE
        binding.epRowValue.visibility = VISIBLE
        // Null and empty both count as no value. For example, "" shows the placeholder in
        // ep_row_value_hint.
        if (value.isNullOrEmpty()) {
            binding.epRowValue.text = placeholder
            binding.epRowValue.setTextColor(
                ContextCompat.getColor(context, R.color.ep_row_value_hint)
            )
        } else {
            binding.epRowValue.text = value
            binding.epRowValue.setTextColor(
                ContextCompat.getColor(context, R.color.ep_row_value_primary)
            )
        }
    }

    /**
     * 设置右侧头像 URL（切换为头像显示）。
     */
    fun setAvatar(url: String?) {
        // Hides the text value so a row switched to avatar mode no longer shows any earlier text.
        binding.epRowValue.visibility = GONE
        binding.epRowAvatar.visibility = VISIBLE
        binding.epRowAvatar.loadImage(url)
    }

    fun setTitle(title: String) {
        binding.epRowTitle.text = title
    }
}
