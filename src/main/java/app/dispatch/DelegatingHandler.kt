/*
 * Bundles several unrelated Android callbacks into one class, where the integer kind picks the
 * role an instance plays and primary and secondary hold that role's state behind casts that must
 * match the constructor used. The roles are: a Glide drawable encoder and decode callback, an
 * OkHttp callback that resumes a coroutine continuation, a danmaku pager, a WebView setup and HTML
 * loader, a download-queue tracker, bookkeeping for pending Play services results, a key=value
 * toString builder and a Cast category string builder. A method called on an instance built for
 * another role fails at its cast. The download methods share one registry of locally queued ids
 * and the item list last given to toList.
 */
package app.dispatch

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArrayMap
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import app.web.navigation.WebSettingsHelperApi29
import app.tellato.download.DownloadCellStatus as Nobodys
import network.InvalidResponseException
import network.MoviesRequester
import app.tellato.LinkedSetHolder as IdRegistry
import app.common.helpers.ToastHelper
import app.web.navigation.UrlOverrideClient
import app.web.navigation.WebSettingsHelper
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.google.android.gms.cast.internal.CastUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// Handler whose behaviour depends on [kind]; [primary] and [secondary]
// hold the state used by each kind.
open class DelegatingHandler : ResourceEncoder<BitmapDrawable>, Downsampler.DecodeCallbacks, OnCompleteListener<Any?>, Callback {
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, secondaryValue: Any?, flag: Boolean, primaryValue: Any?) {
        this.kind = kind
        this.secondary = secondaryValue
        this.primary = primaryValue
    }

    /**
     * Each named kind gets fresh containers. Every other kind gets the download-tracking pair, an
     * IdRegistry in primary and an empty item list in secondary, which the download methods read.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                // Weak keys let an entry drop out once nothing else holds its key. The
                // synchronized wrapper is the lock that notifyPendingResults takes when it copies
                // the map.
                val a2 = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
                primary = a2
                val a3 = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
                secondary = a3
            }
            18 -> {
                val a2 = AtomicReference<Any?>()
                primary = a2
                val a3 = ArrayMap<Any, Any>()
                secondary = a3
            }
            19 -> {
                val a2 = ArrayList<String>()
                primary = a2
                val a3 = HashMap<String, MutableList<Any>>()
                secondary = a3
            }
            22 -> {
                val a2 = GoogleApiAvailability.getInstance()
                secondary = a2
                val a3 = SparseIntArray()
                primary = a3
            }
            else -> {
                val a2 = IdRegistry(1)
                val a3 = emptyList<DownloadItem>()
                secondary = a3
                primary = a2
            }
        }
    }

    constructor(primaryValue: Any?, secondaryValue: Any?, kind: Int) {
        this.kind = kind
        this.primary = primaryValue
        this.secondary = secondaryValue
    }

    /**
     * Leaves primary and secondary null, and flag is never read, so only methods that tolerate
     * null fields work on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // The danmaku pager of collectDanmakuItems: [fetchPage] loads one page from a start time, and a
    // later page's failure goes to [onPageFailure].
    constructor(onPageFailure: (Throwable) -> Unit, fetchPage: suspend (Double?, Int) -> List<DanmakuItemDto>) :
        this(onPageFailure, fetchPage, 30)

    /**
     * Secondary stays null here, so shouldOverrideUrl skips its callback unless one is assigned
     * later.
     */
    constructor(webView: WebView) {
        this.kind = 28
        this.primary = webView
    }

    constructor(appId: String?, namespaces: List<String>?) {
        this.kind = 3
        this.primary = appId
        this.secondary = namespaces
    }

    /**
     * The target is used only for its simple class name in toString, and primary collects the
     * pairs added by addQueryParam.
     */
    constructor(target: Any?) {
        this.kind = 21
        this.secondary = target
        this.primary = ArrayList<String>()
    }

    constructor(name: String, options: com.bumptech.glide.e_2, ignored: Api.ClientKey<*>) {
        this.kind = 13
        this.secondary = name
        this.primary = options
    }

    override fun toString(): String {
        return when (kind) {
            // After addQueryParam("a", 1) and addQueryParam("b", null) on a target of class
            // Target, this yields "Target{a=1, b=null}". With no pairs, it yields "Target{}".
            21 -> {
                return run {
                    val builder = StringBuilder(100)
                    val partialNameString = secondary!!.javaClass.simpleName
                    builder.append(partialNameString)
                    builder.append('{')
                    val params = primary as ArrayList<String>
                    val size = params.size
                    for (i in 0 until size) {
                        val param = params[i]
                        builder.append(param)
                        if (i < size - 1) builder.append(", ")
                    }
                    builder.append('}')
                    builder.toString()
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Unwraps the drawable to its bitmap, wraps that in a BitmapResource backed by the pool in
     * primary, and lets the BitmapEncoder in secondary write the file.
     */
    override fun encode(key: Resource<BitmapDrawable>, file: File, g1: Options): Boolean {
        val resource = key
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        // The !! throws if obtain gives back no resource.
        val bitmapResource = BitmapResource.obtain(bitmap, primary as BitmapPool)!!
        return (secondary as BitmapEncoder).encode(bitmapResource, file, g1)
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // TRANSFORMED makes Glide cache the transformed resource rather than the source data.
        return EncodeStrategy.TRANSFORMED
    }

    override fun onObtainBounds() {
        val res = primary as RecyclableBufferedInputStream
        // Sets the mark limit to the buffer's current size, under the stream's own lock.
        res.fixMarkLimit()
    }

    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap?) {
        val exception = (secondary as ExceptionPassthroughInputStream).exception
        // An exception captured by the passthrough stream means the decoded bitmap may be
        // incomplete. It is returned to the pool before the rethrow, so the decode fails without
        // leaking that bitmap.
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    fun configureWebView() {
        val webView = primary as WebView
        webView.setBackgroundColor(-1)

        with(webView.settings) {
            // A textZoom of 100 keeps page text at its CSS size whatever the system font scale is.
            textZoom = 100
            builtInZoomControls = false
            displayZoomControls = false
            val sdkInt = Build.VERSION.SDK_INT
            // The API 33 helper takes priority. Below API 29, no extra settings are applied.
            if (sdkInt >= 33) {
                WebSettingsHelper.applyApi33(this)
            } else if (sdkInt >= 29) {
                WebSettingsHelperApi29.applyApi29(this)
            }
        }
        // The client is given this handler itself, the same object shouldOverrideUrl reads its
        // WebView and callback from.
        val client = UrlOverrideClient(this)
        webView.webViewClient = client
    }

    fun onLoadDataWithBaseUrl(title: String?, date: String?, bodyHtml: String) {
        val webView = primary as WebView
        val widthPx = webView.resources.displayMetrics.density
        val systemDensity = Resources.getSystem().displayMetrics.density
        // The ratio compares the WebView's density with the system density and is used only when
        // they differ by at least 1%. For example, 3.5 / 2.5 = 1.4 is clamped to 1.3, while 2.0 /
        // 2.5 = 0.8 is kept.
        val ratio = if (widthPx > 0f && systemDensity > 0f && Math.abs(widthPx / systemDensity - 1f) >= 0.01f)
            (widthPx / systemDensity).coerceIn(0.7f, 1.3f) else 1f
        // A ratio of 1.3 gives "zoom: 1.3000;", and an unchanged ratio adds no rule to the body
        // style.
        val zoomCss = if (ratio == 1f) "" else "zoom: ${String.format(Locale.US, "%.4f", ratio)};"
        // A null or empty title or date produces no element at all, rather than an empty heading
        // or paragraph.
        val titleHtml = title?.takeIf { it.isNotEmpty() }?.let { "<h1 class=\"bd-title\">$it</h1>" }.orEmpty()
        val dateHtml = date?.takeIf { it.isNotEmpty() }?.let { "<p class=\"bd-date\">$it</p>" }.orEmpty()
        val html = """
            <!DOCTYPE html><html><head>
            <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no">
            <meta name="color-scheme" content="light">
            <style>
            html, body { background: #ffffff; margin: 0; padding: 0; }
            body { font-family: -apple-system, system-ui, sans-serif; padding: 20px 18px 40px; color: #222;
                   font-size: 16px; line-height: 1.7; word-break: break-word; -webkit-text-size-adjust: 100%; $zoomCss }
            h1.bd-title { font-size: 22px; line-height: 1.35; margin: 0 0 6px; color: #111; }
            p.bd-date { font-size: 13px; color: #999; margin: 0 0 18px; }
            img { max-width: 100%; height: auto; border-radius: 8px; } a { color: #1a73e8; } strong { color: #111; }
            </style></head><body>
            $titleHtml
            $dateHtml
            $bodyHtml
            </body></html>
            """.trimIndent()

        // The base URL and history URL are both null, so the page loads without a base address.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    public override fun onFailure(call: Call, e: IOException) {
        val cont = primary as CancellableContinuation<Any?>
        // A cancelled or already resumed continuation is left alone, so a late network failure is
        // dropped.
        if (!cont.isActive) return
        val result = Result.failure<Any?>(e)
        cont.resumeWith(result)
    }

    @Throws(IOException::class)
    public override fun onResponse(call: Call, response: Response) {
        val cont = primary as CancellableContinuation<Any?>
        // Closing here releases the connection when no caller is waiting for the result.
        if (!cont.isActive) {
            response.close()
            return
        }
        val requester = secondary as MoviesRequester
        val resp = response
        // The use block closes the response on every path below, including parse failures.
        resp.use {
            if (!resp.isSuccessful) {
                cont.resumeWith(Result.failure(InvalidResponseException))
                return@use
            }
            val body = resp.body
            val jsonBody = body?.string()
            // A missing or empty body fails the same way as a non-success status code.
            if (jsonBody.isNullOrEmpty()) {
                cont.resumeWith(Result.failure(InvalidResponseException))
                return@use
            }
            try {
                val parsed = requester.adapter.fromJson(jsonBody)
                // A parse that yields null is turned into InvalidResponseException, which the
                // catch below passes on as the failure.
                val result = parsed ?: throw InvalidResponseException
                cont.resumeWith(Result.success(result))
            } catch (e: Exception) {
                cont.resumeWith(Result.failure(e))
            }
        }
    }

    // Pages through the danmaku source 2000 items at a time, starting after the latest time seen.
    suspend fun collectDanmakuItems(): List<DanmakuItemDto> {
        // Items are keyed by id in arrival order, so an item repeated across page boundaries is
        // kept once, in its first position.
        val collected = LinkedHashMap<Int, DanmakuItemDto>()
        var since: Double? = null
        while (true) {
            val page = try {
                (secondary as suspend (Double?, Int) -> List<DanmakuItemDto>).invoke(since, 2000)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failure on the first page propagates. A later failure is reported through the
                // callback in primary, and the items gathered so far are returned.
                if (collected.isEmpty()) throw e
                (primary as (Throwable) -> Unit).invoke(e)
                return collected.values.toList()
            }
            var added = 0
            for (item in page) {
                if (!collected.containsKey(item.id)) {
                    collected[item.id] = item
                    added++
                }
            }
            // A short page means the source is exhausted. A full page with no new ids would
            // request the same start time again forever, so it also ends the loop. For example,
            // pages of 2000, 2000 and 700 items stop after the third.
            if (page.size < 2000 || added == 0) {
                return collected.values.toList()
            }
            // The page is non-empty here because it held at least 2000 items.
            since = page.maxOf { it.time }
        }
    }

    /**
     * Replaces the known item list and drops from the local registry every id that now appears in
     * it, so an id is not tracked in both places.
     */
    fun toList(items: List<DownloadItem>) {
        secondary = items
        val set = LinkedHashSet<String>()
        for (item in items) {
            set.add(item.id)
        }
        val queued = primary as IdRegistry
        if (queued.ids.isNotEmpty()) {
            queued.ids.removeAll { it in set }
        }
    }

    fun toDownloadState(id: String): Nobodys {
        val known = secondary as List<DownloadItem>
        val item = known.firstOrNull { it.id == id }
        val state = item?.state
        // An item with COMPLETED state is COMPLETED. An id that is neither in the list nor in the
        // registry is IDLE. Anything else, such as a listed item in another state or a
        // registry-only id, is QUEUED.
        return if (state == DownloadState.COMPLETED) {
            Nobodys.COMPLETED
        } else if (state == null && id !in (primary as IdRegistry).ids) {
            Nobodys.IDLE
        } else {
            Nobodys.QUEUED
        }
    }

    fun isAlreadyQueued(id: String): Boolean {
        return if (id in (primary as IdRegistry).ids) true
        else (secondary as List<DownloadItem>).any { it.id == id }
    }

    /**
     * Keeps the caller's order, skips ids already in the registry or the item list, and records
     * the rest in the registry.
     */
    fun filterNewIds(order: Collection<String>): LinkedHashSet<String> {
        val newIds = order.filter { candidate ->
            !isAlreadyQueued(candidate)
        }
        val currentState = primary as IdRegistry
        val set = LinkedHashSet<String>()
        for (id in newIds) {
            // An id enters the result only when adding it to the registry returns true, so a
            // duplicate in order that passed the filter is still added at most once.
            if (currentState.ids.add(id)) {
                set.add(id)
            }
        }
        return set
    }

    /**
     * Removes from the registry those ids of set that are missing from knownIds, leaving the other
     * registry entries untouched.
     */
    fun removeUnlistedIds(set: LinkedHashSet<String>, knownIds: Set<String>) {
        val staleIds = set.filter { it !in knownIds }
        (primary as IdRegistry).ids.removeAll(staleIds.toSet())
    }

    /**
     * Primary is the task source this listener was attached for, and secondary is the handler
     * whose second map tracks such sources. Completion removes the entry, so notifyPendingResults
     * no longer fails it.
     */
    override fun onComplete(task: Task<Any?>) {
        ((secondary as DelegatingHandler).secondary as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>)
    }

    fun notifyPendingResults(success: Boolean, reason: Status) {
        // Each map is copied under its own lock, so the loops below run without holding either
        // lock and are unaffected by concurrent removals.
        val resolved = synchronized(primary as Map<*, *>) { HashMap(primary as Map<Any?, Any?>) }
        val rejected = synchronized(secondary as Map<*, *>) { HashMap(secondary as Map<Any?, Any?>) }

        for ((pending, flag) in resolved) {
            // When success is true every entry is failed with reason. Otherwise only the entries
            // whose stored value is true are failed.
            if (success || flag as Boolean) { (pending as BasePendingResult<*>).forceFailureUnlessReady(reason) }
        }
        for ((pending, flag) in rejected) {
            if (success || flag as Boolean) { (pending as TaskCompletionSource<*>).trySetException(ApiException(reason)) }
        }
    }

    fun addQueryParam(key: String, value: Any?) {
        (primary as ArrayList<String>).add("$key=$value")
    }

    companion object {
        @JvmStatic
        fun shouldOverrideUrl(handler: DelegatingHandler, s1: String): Boolean {
            val ctx = (handler.primary as WebView).context
            val callback = handler.secondary as ((Context, String) -> Boolean)?
            if (callback != null && callback(ctx, s1)) {
                return true
            }
            // Links other than http or https return false, so the WebView handles them itself.
            if (!s1.startsWith("http://") && !s1.startsWith("https://")) {
                return false
            }
            val msg = ctx.getString(2131887159, s1)
            val view = LayoutInflater.from(ctx).inflate(2131559340, null, false)
            val textView = view.findViewById<TextView>(2131365965)
            // ToastHelper.bindMessage puts the message into the inflated text view and returns the
            // vertical offset that is then passed to show.
            val yOffset = ToastHelper.bindMessage(textView, msg, ctx, 2131165329)
            val ac = Toast(ctx.applicationContext)
            ac.view = view
            ToastHelper.show(ac, 0, 81, 0, yOffset)
            // Returning true stops the WebView from loading the web link after the toast is shown.
            return true
        }

        @JvmStatic
        fun buildCastUrl(handler: DelegatingHandler): String {
            val uri = StringBuilder("com.google.android.gms.cast.CATEGORY_CAST")
            val appId = handler.primary as String?
            if (appId != null) {
                val upper = appId.uppercase(Locale.ROOT)
                val valid = upper.matches(Regex("[A-F0-9]+"))
                // The uppercased ID must be non-empty hexadecimal. For example, "abc12" becomes
                // "ABC12" and passes, while "xyz" throws.
                if (!valid) {
                    throw IllegalArgumentException("Invalid application ID: $appId")
                }
                uri.append("/").append(upper)
            }

            val namespaces = handler.secondary as List<String>?
            if (namespaces != null) {
                if (namespaces.isEmpty()) {
                    throw IllegalArgumentException("Must specify at least one namespace")
                }
                // Without an app ID, the extra slash leaves an empty ID field, so namespaces stay
                // in the third field.
                if (appId == null) {
                    uri.append("/")
                }
                uri.append("/")
                var first = true
                for (namespace in namespaces) {
                    CastUtils.throwIfInvalidNamespace(namespace)
                    if (!first) {
                        uri.append(",")
                    }
                    var name = namespace
                    if (!name.matches(Regex("[A-Za-z0-9_.:-]*"))) {
                        // Percent-encode every character outside [A-Za-z0-9_.:-].
                        val encoded = StringBuilder(name.length)
                        for (ch in name) {
                            if (ch in 'A'..'Z' || ch in 'a'..'z' || ch in '0'..'9' ||
                                ch == '_' || ch == '-' || ch == '.' || ch == ':'
                            ) {
                                encoded.append(ch)
                            } else {
                                // Each other character becomes "%" plus its code in four hex
                                // digits. For example, a space becomes "%0020".
                                encoded.append(String.format("%%%04x", ch.code))
                            }
                        }
                        name = encoded.toString()
                    }
                    uri.append(name)
                    first = false
                }
            }

            // Each field that is absent still gets its slash. With only app ID "AB", the result is
            // "com.google.android.gms.cast.CATEGORY_CAST/AB///ALLOW_IPV6". With neither value, it
            // is "com.google.android.gms.cast.CATEGORY_CAST////ALLOW_IPV6".
            if (appId == null && namespaces == null) uri.append("/")
            if (namespaces == null) uri.append("/")
            uri.append("//ALLOW_IPV6")
            return uri.toString()
        }
    }
}
