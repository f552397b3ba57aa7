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
import compat.WebSettingsApi29
import downloads.Nobodys
import network.InvalidResponseException
import network.MoviesRequester
import queue.IdRegistry
import app.common.helpers.ToastHelper
import web.HandlerWebViewClient
import web.WebSettingsApi33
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
import Ha.G_2
import Ha.L
import Ha.Q_2
import Ha.W_2
import Ha.Z_2
import Ha.y_2
import Na.O_2
import db.C_2
import db.M_2
import db.P_2
import db.a0_2
import tree.u_2
import oa.x_2

// Handler whose behaviour depends on [kind]; [primary] and [secondary]
// hold the state used by each kind.
open class DelegatingHandler : v.j, E.n_2, E7.a_2, Za.f, Ja.f, d8.b, Callback, eb.b, Za.a_2 {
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

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                // Weak keys let pending results be collected once they are unreachable; the
                // synchronized wrappers match the locking in notifyPendingResults.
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
                val a3 = HashMap<String, MutableList<M.c>>()
                secondary = a3
            }
            22 -> {
                val a2 = J7.d.d
                secondary = a2
                val a3 = SparseIntArray()
                primary = a3
            }
            else -> {
                // Every kind not listed above gets an empty registry and an empty download list.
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

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(webView: WebView) {
        this.kind = 28
        this.primary = webView
    }

    constructor(appId: String?, namespaces: List<String>?) {
        this.kind = 3
        this.primary = appId
        this.secondary = namespaces
    }

    constructor(source: M7.a_2?) {
        this.kind = 7
        this.primary = source?.c
    }

    constructor(target: Any?) {
        this.kind = 21
        this.secondary = target
        this.primary = ArrayList<String>()
    }

    constructor(name: String, options: com.bumptech.glide.e_2, ignored: K7.d) {
        this.kind = 13
        this.secondary = name
        this.primary = options
    }

    constructor(strings: L, qualifiedNames: Ha.K_2) {
        this.kind = 12
        this.primary = strings
        this.secondary = qualifiedNames
    }

    constructor(typeConstructorMap: HashMap<*, *>?, equalityAxioms: eb.c) {
        this.kind = 24
        this.primary = typeConstructorMap
        this.secondary = equalityAxioms
    }

    constructor(module: x_2, lookup: E8.p_2, protocol: ab.a_2) {
        this.kind = 29
        this.primary = protocol
        this.secondary = Za.c(module, lookup)
    }

    constructor(resolver: Fa.c, map: HashMap<*, *>, otherMap: HashMap<*, *>) {
        this.kind = 9
        this.primary = resolver
        this.secondary = map
    }

    constructor(components: Ea.p_2, className: String) {
        this.kind = 8
        this.secondary = components
        this.primary = className
    }

    constructor(message: Na.l_2) {
        this.kind = 23
        val fields = message.b
        val iterator = fields.a.entries.iterator()
        this.primary = iterator
        // Loads the first entry up front; secondary stays null for a message with no extension
        // fields.
        if (iterator.hasNext()) {
            this.secondary = iterator.next()
        }
    }

    override fun toString(): String {
        return when (kind) {
            21 -> {
                return run {
                    // Renders as SimpleName{a=1, b=2} from the pairs added by addQueryParam.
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

    override fun getString(i: Int): String {
        return (primary as L).c[i]
    }

    override fun Z(key: Any, file: File, g1: v.g): Boolean {
        val resource = key as x.B_2
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val bitmapResource = E.c(bitmap, primary as y.a_2)
        return (secondary as E.b).Z(bitmapResource, file, g1)
    }

    override fun e0(options: v.g): Int {
        return 2
    }

    override fun y() {
        val res = primary as E.w_2
        synchronized(res) {
            // Records the current size of b under the same lock that guards res.
            res.d = res.b.size
        }
    }

    override fun p(bitmap: Bitmap?, pool: y.a_2) {
        val exception = (secondary as R.f).c
        // The bitmap goes back to the pool before the stored exception is rethrown, so it is not
        // lost on the error path.
        if (exception != null) {
            if (bitmap != null) {
                pool.c(bitmap)
            }
            throw exception
        }
    }

    override fun q0(bitmap: Bitmap?) {
        val target = primary as DelegatingHandler
        // The bitmap is stored on the target before loader.b() runs, which is the order the loader
        // needs to see it.
        target.secondary = bitmap
        val loader = secondary as E7.g
        loader.l = target
        loader.b()
    }

    fun configureWebView() {
        val webView = primary as WebView
        webView.setBackgroundColor(-1)

        with(webView.settings) {
            // Fixing textZoom at 100 stops the system font scale from stacking on top of the CSS
            // zoom set in onLoadDataWithBaseUrl.
            textZoom = 100
            builtInZoomControls = false
            displayZoomControls = false
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                WebSettingsApi33.apply(this)
            } else if (sdkInt >= 29) {
                WebSettingsApi29.apply(this)
            }
        }
        val client = HandlerWebViewClient(this)
        webView.webViewClient = client
    }

    fun onLoadDataWithBaseUrl(title: String?, date: String?, bodyHtml: String) {
        val webView = primary as WebView
        val widthPx = webView.resources.displayMetrics.density
        val systemDensity = Resources.getSystem().displayMetrics.density
        // The ratio is the WebView's resource density over the system density. It only applies
        // when the two differ by at least 1%, and it is clamped to 0.7..1.3. For 3.0 / 2.625 it
        // gives 1.1429, and for 2.0 / 3.0 it gives 0.667, which is clamped to 0.7.
        val ratio = if (widthPx > 0f && systemDensity > 0f && Math.abs(widthPx / systemDensity - 1f) >= 0.01f)
            (widthPx / systemDensity).coerceIn(0.7f, 1.3f) else 1f
        // Locale.US keeps the decimal point as '.', which CSS requires; "zoom: 1.1429;" is the
        // result for the first example above.
        val zoomCss = if (ratio == 1f) "" else "zoom: ${String.format(Locale.US, "%.4f", ratio)};"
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

        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    public override fun onFailure(call: Call, e: IOException) {
        val cont = primary as qb.l_2<Any?>
        // Once the continuation is no longer active, the failure is dropped rather than resumed a
        // second time.
        if (!cont.isActive) return
        val result = Result.failure<Any?>(e)
        cont.resumeWith(result)
    }

    @Throws(IOException::class)
    public override fun onResponse(call: Call, response: Response) {
        val cont = primary as qb.l_2<Any?>
        // The use block below is never reached on this path, so the response has to be closed
        // here.
        if (!cont.isActive) {
            response.close()
            return
        }
        val requester = secondary as MoviesRequester
        val resp = response
        resp.use {
            if (!resp.isSuccessful) {
                cont.resumeWith(Result.failure(InvalidResponseException))
                return@use
            }
            val body = resp.body
            val jsonBody = body?.string()
            if (jsonBody.isNullOrEmpty()) {
                cont.resumeWith(Result.failure(InvalidResponseException))
                return@use
            }
            try {
                val parsed = requester.adapter.fromJson(jsonBody)
                // A null from the adapter is reported like an empty body, as
                // InvalidResponseException.
                val result = parsed ?: throw InvalidResponseException
                cont.resumeWith(Result.success(result))
            } catch (e: Exception) {
                cont.resumeWith(Result.failure(e))
            }
        }
    }

    // Pages through the danmaku source 2000 items at a time, starting after the latest time seen.
    suspend fun fetchAllDanmaku(): List<DanmakuItemDto> {
        // Keyed by item id, so repeats across pages are dropped and first-seen order is kept.
        val collected = LinkedHashMap<Int, DanmakuItemDto>()
        var since: Double? = null
        while (true) {
            val page = try {
                (secondary as suspend (Double?, Int) -> List<DanmakuItemDto>).invoke(since, 2000)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failure on the first page propagates to the caller. A later failure is passed
                // to the callback held in primary, and the items gathered so far are returned.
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
            // Both exits are needed. A short page means the source has run out. A full page with
            // nothing new means the cursor would not move, for example 2000 items sharing one
            // time, so without this check the loop would never end.
            if (page.size < 2000 || added == 0) {
                return collected.values.toList()
            }
            // The next request starts at the highest time on this page; if that is 12.5, the next
            // call is (12.5, 2000). Items at exactly that time may come back and are dropped by
            // the id check above.
            since = page.maxOf { it.time }
        }
    }

    fun toList(items: List<DownloadItem>) {
        secondary = items
        val set = LinkedHashSet<String>()
        for (item in items) {
            set.add(item.id)
        }
        val queued = primary as IdRegistry
        // The registry holds ids requested but not yet in the list; once an id shows up in items
        // it is removed from the registry.
        if (queued.ids.isNotEmpty()) {
            queued.ids.removeAll { it in set }
        }
    }

    fun toDownloadState(id: String): Nobodys {
        val known = secondary as List<DownloadItem>
        val item = known.firstOrNull { it.id == id }
        val state = item?.state
        // COMPLETED only for a listed item in that state. IDLE only when the id is neither listed
        // nor in the registry. Everything else is QUEUED, including listed items in any other
        // state and registry ids not yet listed.
        return if (state == DownloadState.COMPLETED) {
            Nobodys.COMPLETED
        } else if (state == null && id !in (primary as IdRegistry).ids) {
            Nobodys.IDLE
        } else {
            Nobodys.QUEUED
        }
    }

    @Synchronized
    fun getOrCreateListeners(eventName: String): MutableList<M.c> {
        // Event names are kept in first-registration order; findSubscribers walks them in that
        // order.
        val hasRoomFor = (primary as ArrayList<String>).contains(eventName)
        if (!hasRoomFor) {
            (primary as ArrayList<String>).add(eventName)
        }

        val map1 = secondary as HashMap<String, MutableList<M.c>>
        val existing = map1[eventName]
        val result = existing ?: run {
            val init = ArrayList<M.c>()
            map1[eventName] = init
            init
        }
        return result
    }

    @Synchronized
    fun findSubscribers(visited: Class<*>, superType: Class<*>): ArrayList<Class<*>> {
        val out = ArrayList<Class<*>>()
        val entries = secondary as HashMap<String, List<M.c>>
        for (type in (primary as ArrayList<String>)) {
            for (sub in (entries[type] ?: continue)) {
                if (sub.a.isAssignableFrom(visited)) {
                    if (superType.isAssignableFrom(sub.b) && !out.contains(sub.b)) {
                        out.add(sub.b)
                    }
                }
            }
        }
        return out
    }

    fun getClassNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val segments = LinkedList<String>()
        val classes = LinkedList<String>()
        var isLocalClassName = false
        var nameIndex = index
        // Walks the parent chain until index -1. addFirst puts the outermost name first. Ordinal 0
        // is a class, 1 a package segment, and 2 a local class, which also sets the flag.
        while (nameIndex != -1) {
            val record = (secondary as Ha.K_2).c[nameIndex]
            val name = (primary as L).c[record.e]
            when (record.f!!.ordinal) {
                0 -> classes.addFirst(name)
                1 -> segments.addFirst(name)
                2 -> { classes.addFirst(name); isLocalClassName = true }
                else -> {}
            }
            nameIndex = record.d
        }
        return Triple(segments, classes, isLocalClassName)
    }

    override fun w(index: Int): String {
        val (packageParts, classParts, _) = getClassNameParts(index)
        val className = classParts.joinToString(".")
        // Package segments are joined with '/' and class names with '.', for example
        // "kotlin/collections/Map.Entry"; with no package, only the class part is returned.
        return if (packageParts.isNotEmpty()) packageParts.joinToString("/") + "/" + className else className
    }

    override fun c0(index: Int): Boolean {
        return getClassNameParts(index).third
    }

    fun isAlreadyQueued(id: String): Boolean {
        return if (id in (primary as IdRegistry).ids) true
        else (secondary as List<DownloadItem>).any { it.id == id }
    }

    fun filterNewIds(order: Collection<String>): LinkedHashSet<String> {
        // The filter runs before any id is added, so a repeat inside order still passes it; the
        // returned set keeps each id once, in order.
        val newIds = order.filter { candidate ->
            !isAlreadyQueued(candidate)
        }
        val currentState = primary as IdRegistry
        val set = LinkedHashSet<String>()
        for (id in newIds) {
            // Only ids for which add reports a change end up in the returned set.
            if (currentState.ids.add(id)) {
                set.add(id)
            }
        }
        return set
    }

    fun removeUnlistedIds(set: LinkedHashSet<String>, knownIds: Set<String>) {
        // Drops from the registry the ids in set that knownIds no longer contains; ids outside set
        // are left alone.
        val staleIds = set.filter { it !in knownIds }
        (primary as IdRegistry).ids.removeAll(staleIds.toSet())
    }

    override fun y0(task: d8.e_2) {
        ((secondary as DelegatingHandler).secondary as MutableMap<Any?, Any?>).remove(primary as d8.f)
    }

    fun notifyPendingResults(success: Boolean, reason: Status) {
        // Each map is copied under its own lock, so completion callbacks run without the lock held
        // and may change the maps.
        val resolved = synchronized(primary as Map<*, *>) { HashMap(primary as Map<Any?, Any?>) }
        val rejected = synchronized(secondary as Map<*, *>) { HashMap(secondary as Map<Any?, Any?>) }

        for ((pending, flag) in resolved) {
            // On failure, only entries whose flag is true are completed; on success, every entry
            // is.
            if (success || flag as Boolean) { (pending as BasePendingResult<*>).c(reason) }
        }
        for ((pending, flag) in rejected) {
            if (success || flag as Boolean) { (pending as d8.f<*>).c(K7.e_2(reason)) }
        }
    }

    fun addQueryParam(key: String, value: Any?) {
        (primary as ArrayList<String>).add("$key=$value")
    }

    fun addFunction(name: String, block: (Ea.o_2) -> Unit) {
        val signatures = (secondary as Ea.p_2).a
        val builder = Ea.o_2(this, name)
        block(builder)
        val parameters = builder.b
        val parameterTypes = parameters.map { it.first as String }
        val returnType = builder.c.first as String
        val functionName = builder.a
        // One-character type names stay as they are, and longer ones are wrapped as L...;. For
        // name "get", params ["I", "java/lang/String"] and return "V", the descriptor is
        // get(ILjava/lang/String;)V.
        val descriptor = functionName + "(" +
            parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it } + ")" +
            (if (returnType.length > 1) "L$returnType;" else returnType)
        val internalName = primary as String
        // Signatures are keyed by the internal class name from primary plus the descriptor, so a
        // later addFunction with the same key replaces the entry.
        val signature = "$internalName.$descriptor"
        val returnInfo = builder.c.second as Ea.r_2
        val parameterInfos = parameters.map { it.second as Ea.r_2 }
        signatures[signature] = Ea.m_2(returnInfo, parameterInfos)
    }

    fun createFunctionName(name: Ma.f, desc: String): E8.p_2 {
        return E8.p_2(this, Fa.o_2(name.b() + desc))
    }

    // Writes the extension fields whose number is below untilNumber, advancing the entry iterator.
    fun writeFieldsUntil(untilNumber: Int, output: G8.n_2) {
        while (true) {
            // secondary holds the next unwritten entry and is null once the entries are used up.
            // The constructor loads the first entry, so this loop can look at it without
            // advancing.
            val key = secondary as Map.Entry<*, *>? ?: return
            val descriptor = key.key as Na.m_2
            // The loop stops at the first field numbered untilNumber or higher and leaves it
            // pending for a later call. This assumes the entries come in ascending field-number
            // order.
            if (descriptor.b >= untilNumber) return
            val value = key.value
            val num = descriptor.c
            val isRepeated = descriptor.d
            val type = descriptor.b
            if (isRepeated) {
                val list = value as List<Any?>
                for (item in list) {
                    // Group fields are framed by start (3) and end (4) group tags around the
                    // nested message, with no length prefix.
                    if (num == O_2.GROUP) {
                        val p = item as Na.b
                        output.z(type, 3)
                        p.d(output)
                        output.z(type, 4)
                    } else {
                        output.z(type, num.c)
                        Na.i.k(output, num, item)
                    }
                }
            } else if (num == O_2.GROUP) {
                val p = value as Na.b
                output.z(type, 3)
                p.d(output)
                output.z(type, 4)
            } else {
                output.z(type, num.c)
                Na.i.k(output, num, value)
            }
            val iterator = primary as Iterator<*>
            // The iterator only advances after the current entry has been fully written.
            secondary = if (iterator.hasNext()) iterator.next() as Map.Entry<*, *> else null
        }
    }

    private fun ignore(value: z5.d) {}

    override fun B(container: J1.e_2, proto: Na.l_2, kind: Int): List<Any?> {
        if (proto !is y_2) {
            if (proto !is G_2) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = com.bumptech.glide.g.b(kind)
            // A property proto only gets past this check for callable kinds mapping to ordinals 1
            // to 3; either way the result is empty.
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                val kindName = when (kind) {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
                throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: $kindName")
            }
        }
        return emptyList<Ha.g>().map { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun B0(container: J1.e_2, proto: G_2): List<Any?> {
        return emptyList<Ha.g>().map { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun D(container: J1.e_2, proto: G_2, expectedType: db.y_2): Any? {
        // Returns null when the proto carries no value for this extension.
        val value = z0.y0_2.x(proto, (primary as ab.a_2).i) as Ha.d? ?: return null
        return (secondary as Za.c).t(expectedType, value, container.b as Ja.f)
    }

    override fun F(container: Za.t_2): ArrayList<Any?> {
        val list = container.e.i((primary as ab.a_2).c) as List<Ha.g>?
        val annotations = list ?: emptyList()
        return annotations.mapTo(ArrayList()) { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun M(proto: Q_2, nameResolver: Ja.f): ArrayList<Any?> {
        val list = proto.i((primary as ab.a_2).k) as List<Ha.g>?
        val annotations = list ?: emptyList()
        return annotations.mapTo(ArrayList()) { (secondary as Za.c).g(it, nameResolver) }
    }

    override fun h(container: J1.e_2, proto: Ha.t_2): List<Any?> {
        val list = proto.i((primary as ab.a_2).h) as List<Ha.g>?
        val annotations = list ?: emptyList()
        return annotations.map { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun j(container: J1.e_2, callableProto: Na.l_2, kind: Int, parameterIndex: Int, proto: Z_2): List<Any?> {
        val list = proto.i((primary as ab.a_2).j) as List<Ha.g>?
        val annotations = list ?: emptyList()
        return annotations.map { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun r(container: J1.e_2, proto: Na.l_2, kind: Int): List<Any?> {
        val protocol = primary as ab.a_2
        val list = when (proto) {
            is Ha.l_2 -> proto.i(protocol.b)
            is y_2 -> proto.i(protocol.d)
            is G_2 -> when (com.bumptech.glide.g.b(kind)) {
                1 -> proto.i(protocol.e)
                2 -> proto.i(protocol.f)
                3 -> proto.i(protocol.g)
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
            else -> throw IllegalStateException("Unknown message: $proto")
        } as List<Ha.g>?
        val annotations = list ?: emptyList()
        return annotations.map { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun s(container: J1.e_2, proto: G_2): List<Any?> {
        return emptyList<Ha.g>().map { (secondary as Za.c).g(it, container.b as Ja.f) }
    }

    override fun s0(container: J1.e_2, proto: G_2, expectedType: db.y_2): Any? {
        return null
    }

    override fun x0(proto: W_2, nameResolver: Ja.f): ArrayList<Any?> {
        val list = proto.i((primary as ab.a_2).l) as List<Ha.g>?
        val annotations = list ?: emptyList()
        return annotations.mapTo(ArrayList()) { (secondary as Za.c).g(it, nameResolver) }
    }

    override fun q(classId: Ma.b): Za.e_2? {
        val resolver = secondary as Fa.e_2
        resolver.c().c
        val kotlinClass = U7.e_2.s(primary as ta.b, classId, La.f.g) ?: return null
        ua.d.a(kotlinClass.a) == classId
        return resolver.f(kotlinClass)
    }

    override fun A(typeConstructor: gb.f): Boolean = eb.g.E(typeConstructor)

    override fun A0(type: gb.d): gb.b? = eb.g.e(this, type)

    override fun C(type: gb.d): M_2 = eb.g.W(type)

    override fun C0(marker: db.s): C_2 = eb.g.Y(marker)

    override fun D0(type: gb.c): C_2 {
        val flexible = eb.g.g(type)
        if (flexible != null) {
            val bound = eb.g.N(flexible)
            if (bound != null) {
                return bound
            }
        }
        return eb.g.h(type)!!
    }

    override fun E(type: gb.d): Collection<*> = eb.g.S(this, type)

    override fun E0(type: gb.d, other: gb.d): a0_2 = eb.g.m(this, type, other)

    override fun G(typeConstructor: gb.f): Boolean = eb.g.A(typeConstructor)

    override fun H(type: gb.d) {
        eb.g.L(type)
    }

    override fun I(type: gb.c): C_2 {
        val flexible = eb.g.g(type)
        if (flexible != null) {
            val bound = eb.g.Y(flexible)
            if (bound != null) {
                return bound
            }
        }
        return eb.g.h(type)!!
    }

    override fun J(type: gb.d) {
        eb.g.M(type)
    }

    override fun K(type: gb.d): Boolean = eb.g.F(type)

    override fun L(type: gb.d): C_2? = eb.g.j(type)

    override fun N(marker: gb.b): Int = eb.g.k(marker)

    override fun O(typeConstructor: gb.f): Boolean = eb.g.D(typeConstructor)

    override fun P(type: gb.c): Int = eb.g.c(type)

    override fun Q(type: gb.c): a0_2 = eb.g.P(type)

    override fun R(c1: gb.f, c2: gb.f): Boolean {
        require(c1 is M_2)
        require(c2 is M_2)
        // Constructors count as equal when eb.g.b matches them, the axioms in secondary accept
        // them, or the optional map in primary pairs them in either direction.
        if (eb.g.b(c1, c2)) return true
        if ((secondary as eb.c).a(c1, c2)) return true
        val matching = primary as HashMap<M_2, M_2>?
        if (matching != null) {
            val first = matching[c1]
            val second = matching[c2]
            if (first != null && first == c2 || second != null && second == c1) {
                return true
            }
        }
        return false
    }

    override fun S(argument: P_2): Boolean = eb.g.K(argument)

    override fun T(type: gb.d, flag: Boolean): C_2 = eb.g.Z(type, flag)

    override fun U(argument: P_2): Int = eb.g.t(argument)

    override fun V(type: gb.d): Boolean = eb.g.B(type)

    override fun W(arguments: gb.e_2, index: Int): P_2 {
        return when (arguments) {
            is gb.d -> eb.g.p(arguments as gb.c, index)
            is gb.a_2 -> arguments.get(index) as P_2
            else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun X(receiver: gb.b): Boolean = receiver is Qa.a_2

    override fun Y(type: gb.d): Boolean = eb.g.y(eb.g.W(type))

    override fun a(type: gb.d, typeConstructor: gb.f) {}

    override fun a0(type: gb.d): Boolean = eb.g.D(eb.g.W(type))

    override fun b(receiver: gb.c): Boolean = receiver is Ea.g

    override fun b0(marker: db.o_2): C_2 = eb.g.Q(marker)

    override fun c(type: gb.d, other: gb.d): Boolean = eb.g.w(type, other)

    override fun d(typeConstructor: gb.f): Boolean = eb.g.y(typeConstructor)

    override fun d0(type: gb.c) {
        eb.g.g(type)
    }

    override fun e(marker: gb.b): a0_2 = eb.g.O(marker)

    override fun f(type: gb.d): gb.e_2 = eb.g.d(type)

    override fun f0(type: gb.d): eb.a_2 = eb.g.U(this, type)

    override fun g(type: gb.d): db.o_2? = eb.g.f(type)

    override fun g0(typeConstructor: gb.f): Int = eb.g.R(typeConstructor)

    override fun h0(type: gb.d): Boolean {
        val simple = eb.g.h(type)
        return (if (simple != null) eb.g.e(this, simple) else null) != null
    }

    override fun i(argument: P_2): a0_2 = eb.g.r(argument)

    override fun i0(typeConstructor: gb.f, index: Int): oa.O_2 = eb.g.q(typeConstructor, index)

    override fun j0(marker: Qa.b): P_2 = eb.g.T(marker)

    override fun k(type: gb.c): Boolean {
        val simple = eb.g.h(type)
        return (if (simple != null) eb.g.f(simple) else null) != null
    }

    override fun k0(type: gb.c): gb.c = eb.g.a0(this, type)

    override fun l(list: ArrayList<a0_2>): a0_2 {
        val size = list.size
        // No types throws, and a single type is returned unchanged. If any type is an error type,
        // the result is an error type. Otherwise the result is the intersection of the lower
        // parts, or a flexible type of the lower and upper intersections when any input was
        // flexible.
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size == 1) {
            return list.single()
        }
        val lowerBounds = ArrayList<C_2>(list.size)
        var hasErrorType = false
        var hasFlexibleType = false
        for (type in list) {
            hasErrorType = hasErrorType || db.c.j(type)
            val lower = when (type) {
                is C_2 -> type
                is db.s -> {
                    hasFlexibleType = true
                    type.c
                }
                else -> throw E.D_2(0)
            }
            lowerBounds.add(lower)
        }
        if (hasErrorType) {
            return fb.i.c(fb.h.INTERSECTION_OF_ERROR_TYPES, list.toString())
        }
        val intersector = u_2.a
        if (!hasFlexibleType) {
            return intersector.b(lowerBounds)
        }
        val upperBounds = ArrayList<C_2>(list.size)
        for (type in list) {
            upperBounds.add(db.c.z(type))
        }
        return db.f.j(intersector.b(lowerBounds), intersector.b(upperBounds))
    }

    override fun l0(type: gb.d): Boolean = eb.g.G(p0(type)) && !eb.g.H(type)

    override fun m(type: gb.c): db.s? = eb.g.g(type)

    override fun m0(marker: gb.b): eb.i = eb.g.X(marker)

    override fun n(marker: db.s): C_2 = eb.g.N(marker)

    override fun n0(typeConstructor: gb.f): Boolean = eb.g.z(typeConstructor)

    override fun o(type: gb.c): db.Q_2 = eb.g.i(type)

    override fun o0(arguments: gb.e_2): Int {
        return when (arguments) {
            is gb.d -> eb.g.c(arguments as gb.c)
            is gb.a_2 -> arguments.size
            else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun p0(type: gb.c): M_2 {
        val simple = eb.g.h(type)
        return eb.g.W(simple ?: D0(type))
    }

    override fun r0(typeConstructor: gb.f): Boolean = eb.g.x(typeConstructor)

    override fun t(typeConstructor: gb.f): Boolean = eb.g.G(typeConstructor)

    override fun t0(receiver: oa.O_2): Int {
        return com.bumptech.glide.c.j(receiver.o())
    }

    override fun u(type: a0_2): Boolean = eb.g.F(D0(type)) != eb.g.F(I(type))

    override fun u0(parameter: oa.O_2, typeConstructor: gb.f): Boolean = eb.g.v(parameter, typeConstructor)

    override fun v(type: gb.c, index: Int): P_2 = eb.g.p(type, index)

    override fun v0(type: gb.d, index: Int): P_2? {
        // An out-of-range index returns null instead of throwing, unlike v.
        if (index >= 0 && index < eb.g.c(type)) {
            return eb.g.p(type, index)
        }
        return null
    }

    override fun w0(type: gb.c): C_2? = eb.g.h(type)

    override fun x(type: gb.d): gb.d {
        val marker = eb.g.f(type)
        if (marker != null) {
            val result = eb.g.Q(marker)
            if (result != null) {
                return result
            }
        }
        return type
    }

    override fun z(marker: gb.b): Boolean = eb.g.J(marker)

    override fun z0(typeConstructor: gb.f): Collection<*> = eb.g.V(typeConstructor)

    companion object {
        @JvmStatic
        fun shouldOverrideUrl(handler: DelegatingHandler, s1: String): Boolean {
            val ctx = (handler.primary as WebView).context
            val callback = handler.secondary as ((Context, String) -> Boolean)?
            if (callback != null && callback(ctx, s1)) {
                return true
            }
            // Non-http(s) schemes return false, so the WebView handles them itself.
            if (!s1.startsWith("http://") && !s1.startsWith("https://")) {
                return false
            }
            // http(s) links are never loaded here. A toast naming the URL is shown, and true tells
            // the WebView to stay on the current page.
            val msg = ctx.getString(2131887159, s1)
            val view = LayoutInflater.from(ctx).inflate(2131559340, null, false)
            val textView = view.findViewById<TextView>(2131365965)
            val yOffset = ToastHelper.bindMessage(textView, msg, ctx, 2131165329)
            val ac = Toast(ctx.applicationContext)
            ac.view = view
            ToastHelper.show(ac, 0, 81, 0, yOffset)
            return true
        }

        @JvmStatic
        fun buildCastUrl(handler: DelegatingHandler): String {
            val uri = StringBuilder("com.google.android.gms.cast.CATEGORY_CAST")
            val appId = handler.primary as String?
            if (appId != null) {
                // Locale.ROOT keeps the uppercase form independent of the device locale. Only hex
                // digits are accepted.
                val upper = appId.uppercase(Locale.ROOT)
                val valid = upper.matches(Regex("[A-F0-9]+"))
                if (!valid) {
                    throw IllegalArgumentException("Invalid application ID: $appId")
                }
                uri.append("/").append(upper)
            }

            val namespaces = handler.secondary as List<String>?
            if (namespaces != null) {
                // A non-null but empty namespace list is rejected; null means no namespace field
                // at all.
                if (namespaces.isEmpty()) {
                    throw IllegalArgumentException("Must specify at least one namespace")
                }
                // Empty fields still keep their slashes. App id "ab12" with no namespaces gives
                // ".../AB12///ALLOW_IPV6". Namespaces ["urn:x"] with no app id give
                // "...CAST//urn:x//ALLOW_IPV6". With neither, the result is
                // "...CAST////ALLOW_IPV6".
                if (appId == null) {
                    uri.append("/")
                }
                uri.append("/")
                var first = true
                for (namespace in namespaces) {
                    H7.a_2.c(namespace)
                    if (!first) {
                        uri.append(",")
                    }
                    var name = namespace
                    if (!H7.a_2.a.matcher(name).matches()) {
                        // Percent-encode every character outside [A-Za-z0-9_.:-].
                        val encoded = StringBuilder(name.length)
                        for (ch in name) {
                            if (ch in 'A'..'Z' || ch in 'a'..'z' || ch in '0'..'9' ||
                                ch == '_' || ch == '-' || ch == '.' || ch == ':'
                            ) {
                                encoded.append(ch)
                            } else {
                                // Each escaped character becomes '%' plus four hex digits of its
                                // UTF-16 code, so a space becomes "%0020".
                                encoded.append(String.format("%%%04x", ch.code))
                            }
                        }
                        name = encoded.toString()
                    }
                    uri.append(name)
                    first = false
                }
            }

            if (appId == null && namespaces == null) uri.append("/")
            if (namespaces == null) uri.append("/")
            uri.append("//ALLOW_IPV6")
            return uri.toString()
        }
    }
}
