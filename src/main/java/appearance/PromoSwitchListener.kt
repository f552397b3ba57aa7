/*
 * Passes a switch's Boolean callback to the activity's presenter. Variant 0 writes the tab-bar
 * promo skin setting, and any other variant writes the app-icon promo decoration.
 */
package appearance

import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity

internal class PromoSwitchListener(
    private val activity: AppearanceActivity,
    private val variant: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = when (variant) {
        Variant.TAB_BAR_SKIN -> activity.presenter.setTabBarPromoSkin(enabled)
        // 其余取值一律作用于应用图标装饰。
        else -> activity.presenter.setAppIconPromoDecoration(enabled)
    }

    private object Variant {
        const val TAB_BAR_SKIN: Int = 0
    }
}
