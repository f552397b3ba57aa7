/*
 * Image view whose height comes from the width it is given and a stored width-to-height ratio,
 * with the image centre-cropped to fill that box. It also holds a promo view reference, set
 * through promoHandler or setHandler.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class DetailPromoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

    /** バナーの縦横比（横:縦）。横が 0 以下なら高さ 0 で測定する。 */
    var aspectWidth: Int = 0
    var aspectHeight: Int = 0

    /** The promo controller this banner belongs to; set on create, cleared on destroy. */
    var promoHandler: DetailPromoContract.View? = null
    fun setHandler(handler: DetailPromoContract.View?) { promoHandler = handler }

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var targetHeight = 0
        if (aspectWidth > 0 && widthSize > 0) {
            // 幅:高さ比を 3〜8 に制限する（縦が未設定なら 8）
            val ar = if (aspectWidth > 0 && aspectHeight > 0) {
                (aspectWidth.toFloat() / aspectHeight).coerceIn(3f, 8f)
            } else {
                8f
            }
            // Worked example: width 1080 with aspect 16:4 gives ratio 4 and height 270. Aspect 2:1
            // is clamped to 3 and gives 360. The floor of 1 keeps a width of 3 at ratio 8 from
            // rounding to 0.
            targetHeight = Math.round(widthSize / ar).coerceAtLeast(1)
        }
        setMeasuredDimension(widthSize, targetHeight)
    }
}
