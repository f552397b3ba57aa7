/*
 * Adapts one untyped four-argument function to two unrelated actions chosen by kind, casting each
 * argument to the type that action expects. With kind 0, the preview cache is looked up through a
 * Hilt entry point on the application context, and null is returned instead of a controller when
 * that lookup throws. Any other kind reads text, position, style and color from the arguments and
 * launches the send on the input controller's scope. It returns Unit without waiting for the send.
 */
package app.home2

import androidx.lifecycle.LifecycleOwner
import app.banner.preview.BannerPreviewCacheEntryPoint
import app.banner.preview.BannerPreviewController
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.youth.banner.Banner
import dagger.hilt.android.EntryPointAccessors
import danmaku.DanmakuInputController
import danmaku.sendDanmakuContinuation
import files.PreviewFileCache
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

// 四参数函数引用：kind 为 0 时创建 Banner 预览控制器，否则发送弹幕
internal class BannerDispatchAdapter(arity: Int, owner: Any?, javaClass: Class<*>, name: String, desc: String, rawType: Int, private val kind: Int) : FunctionReferenceImpl(arity, owner, javaClass, name, desc, rawType), (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The arguments are cast without being checked first, so a wrong argument type fails here with
     * a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val banner = p1 as Banner<*, *>
            val lifecycleOwner = p2 as LifecycleOwner
            val onItem = p3 as (BannerItem) -> Any?
            val onDismiss = p4 as () -> Any?
            // 缓存获取失败时不创建预览
            val cache: PreviewFileCache? = runCatching {
                val applicationContext = banner.context.applicationContext
                EntryPointAccessors.fromApplication(
                    applicationContext,
                    BannerPreviewCacheEntryPoint::class.java
                ).bannerPreviewCache()
            }.getOrNull()
            if (cache != null) {
                BannerPreviewController(banner, lifecycleOwner, cache, onItem, onDismiss)
            } else {
                null
            }
        }

        else -> {
            val text = p1 as String
            // Any Number is accepted, and toInt truncates fractions and narrows larger values.
            val position = (p2 as Number).toInt()
            val style = p3 as DanmakuStyleDto?
            val color = (p4 as Number).toInt()
            val controller = receiver as DanmakuInputController
            // sendDanmakuContinuation takes color before position, which is the reverse of this
            // function's argument order.
            controller.scope.launch { sendDanmakuContinuation(controller, text, color, position, style) }
            Unit
        }
    }
}
