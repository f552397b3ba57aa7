package app.net

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.device.OemVendors
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * 设备信息提供者
 */
class DeviceInfo2 @Inject constructor(
    @ApplicationContext val context: Context,
    /** OEM 销售型号查询，供 [deviceName] 使用 */
    val marketingNameProvider: OemVendors,
) {
    /** App 版本名 */
    val appVersion: String = "1.3.1"

    /** Android 系统版本号 */
    val osVersion: String = Build.VERSION.RELEASE ?: ""

    /** 设备型号 */
    val model: String = Build.MODEL ?: ""

    /**
     * `Settings.Secure.ANDROID_ID`，首次读取后缓存。
     */
    val androidId: String by lazy {
        // A null ANDROID_ID becomes "", which lazy then caches like any other value.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * 人类可读设备名：品牌名（含中文名）+ 销售型号。
     *
     * 销售型号：命中厂商关键字时优先取系统属性里的销售名，其次 Settings.Global 的 device_name，
     * 最后 Build.MODEL。品牌名：优先 `Build.MANUFACTURER`，为空时用 `Build.BRAND`。
     */
    val deviceName: String by lazy {
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val maker = "$manufacturer $brand"
        val props = marketingNameProvider.props
        val oplusName = props.readSystemProperty("ro.vendor.oplus.market.name")
        val oplusEnName = props.readSystemProperty("ro.vendor.oplus.market.enname")
        val legacyOplusName = props.readSystemProperty("ro.oplus.market.name")
        val globalName = runCatching {
            Settings.Global.getString(marketingNameProvider.context.contentResolver, "device_name")
        }.getOrNull()
        val buildModel = Build.MODEL ?: ""

        // Market-name properties are used only when the lowercased "manufacturer brand" string
        // contains a maker keyword.
        val oemName = if (OemVendors.vendorNames.any { maker.lowercase(Locale.US).contains(it) }) {
            when {
                // Priority is market name, then English name, then legacy property; blank values
                // are skipped and results trimmed.
                oplusName.isNotBlank() -> oplusName.trim()
                oplusEnName.isNotBlank() -> oplusEnName.trim()
                legacyOplusName.isNotBlank() -> legacyOplusName.trim()
                else -> null
            }
        } else {
            null
        }
        // A blank, null or throwing device_name lookup falls back to the trimmed Build.MODEL.
        val marketName = oemName
            ?: if (globalName != null && globalName.isNotBlank()) globalName.trim() else buildModel.trim()

        // A blank manufacturer falls back to brand, even when brand is blank too.
        val brandName = manufacturer?.takeIf { it.isNotBlank() } ?: brand ?: ""
        val locale = Locale.US
        // 已知品牌 → (英文品牌名, 中文品牌名)；其余品牌首字母大写
        val (brandEn, brandCn) = when (brandName.trim().lowercase(locale)) {
            "oneplus" -> "OnePlus" to "一加"
            "google" -> "Google" to null
            "huawei" -> "HUAWEI" to "华为"
            "lenovo" -> "Lenovo" to "联想"
            "realme" -> "realme" to null
            "xiaomi" -> "Xiaomi" to "小米"
            "motorola" -> "Motorola" to null
            "" -> "" to null
            "zte" -> "ZTE" to "中兴"
            "asus" -> "ASUS" to null
            "oppo" -> "OPPO" to null
            "sony" -> "Sony" to null
            "vivo" -> "vivo" to null
            "honor" -> "HONOR" to "荣耀"
            "meizu" -> "Meizu" to "魅族"
            "nubia" -> "nubia" to "努比亚"
            "redmi" -> "Redmi" to "红米"
            "samsung" -> "Samsung" to "三星"
            else -> brandName.trim()
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() } to null
        }

        val name = marketName.trim()
        if (name.isNotEmpty()) {
            // 已含中文字符的名称直接使用
            if (name.any { it >= '\u4e00' && it < '\ua000' }) return@lazy name
            // Avoids a doubled brand: "Xiaomi 13" stays as is, while a plain "13" becomes "Xiaomi
            // 小米 13".
            if (brandEn.isNotEmpty() && name.contains(brandEn, ignoreCase = true) ||
                !brandCn.isNullOrEmpty() && name.contains(brandCn)
            ) {
                return@lazy name
            }
            val parts = ArrayList<String>()
            if (brandEn.isNotEmpty()) parts.add(brandEn)
            if (!brandCn.isNullOrEmpty()) parts.add(brandCn)
            parts.add(name)
            return@lazy parts.joinToString(" ")
        }
        // With no market name only the brand names remain, or the fixed fallback when both are
        // empty.
        listOfNotNull(brandEn.takeIf { it.isNotEmpty() }, brandCn?.takeIf { it.isNotEmpty() })
            .joinToString(" ")
            .ifEmpty { "Android 设备" }
    }
}
