/*
 * A text footer showing how much space downloads use and how much is free. It picks the external
 * or internal string by storage mode and fills in both sizes.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.select

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelrarix.bwandroidvideo.R
import app.download.select.DownloadStorageFooterModel
import app.download.select.StorageStatus
import java.util.Locale
import app.util3.AppUtils

class DownloadStorageFooterView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    fun bindStorage(storage: DownloadStorageFooterModel) {
        val usedStr = AppUtils.formatFileSize(storage.primaryBytes)
        // Zero or negative free space shows as 0G. From 1 GiB up, the free space is shown in
        // gigabytes with one decimal, so 1610612736 bytes gives 1.5G. Below 1 GiB the shared size
        // formatter is used. Locale.US keeps a dot as the decimal mark.
        val freeStr = if (storage.freeBytes <= 0L) {
            "0G"
        } else {
            val freeGb = storage.freeBytes / 1073741824.0
            if (freeGb >= 1) {
                String.format(Locale.US, "%.1fG", freeGb)
            } else {
                AppUtils.formatFileSize(storage.freeBytes)
            }
        }
        text = when (storage.mode) {
            StorageStatus.EXTERNAL -> context.getString(R.string.download_storage_external, usedStr, freeStr)
            StorageStatus.INTERNAL -> context.getString(R.string.download_storage_internal, usedStr, freeStr)
        }
    }
}
