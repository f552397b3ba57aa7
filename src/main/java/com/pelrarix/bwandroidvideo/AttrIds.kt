package com.pelrarix.bwandroidvideo

/**
 * Attribute arrays the custom views read with obtainStyledAttributes; each array is in ascending
 * id order, and a view reads its values by index into its array.
 */
object AttrIds {
    /** AspectRatioFrameLayout: 0 width/height ratio. */
    @JvmField
    val styleable_AspectRatioFrameLayout = intArrayOf(R.attr.arfl_ratio)

    /**
     * IosSwitchButton: 0 animation duration, 1 initial checked state, 2 draggable,
     * 3 unchecked colour, 4 checked colour, 5 thumb colour.
     */
    @JvmField
    val sixAttrIds = intArrayOf(
        R.attr.isb_animDuration,
        R.attr.isb_checked,
        R.attr.isb_draggable,
        R.attr.isb_offColor,
        R.attr.isb_onColor,
        R.attr.isb_thumbColor,
    )

    /** ReviewStarsView: 0 star spacing, 1 empty-star tint. */
    @JvmField
    val pairAttrIdsSecond = intArrayOf(R.attr.rsv_spacing, R.attr.rsv_starEmptyColor)
}
