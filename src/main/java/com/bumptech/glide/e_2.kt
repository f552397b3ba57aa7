package com.bumptech.glide

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.os.Looper
import android.os.StrictMode
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import play.api.client.ApiConnection
import play.api.client.ConnectionCallbacks
import apiclient.ConnectionFailedListener
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.SectionShortsFeed
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterResult
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingCategoryItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingLabel
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingResult
import com.pelrarix.bwandroidvideo.core.model.filter.RankingType
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.share.ShareCompletionReceiver
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterOptionsDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterVideosDto
import com.pelrarix.bwandroidvideo.data.dto.filter.RankingListDto
import connection.ConnectionListener
import app.home.FeedItem
import app.home.LargeMovieLoadMore
import app.gl.GlException
import media.hls.DataIncompleteException
import media.hls.HttpStatusException
import media.hls.PlaybackIOException
import media.hls.RangeMismatchException
import media.hls.ResumeOffsetException
import media.hls.SegmentException
import media.hls.WrappedIOException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Callable
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import app.home3.VideoMapper
import app.session2.OriginHolder
import app.home2.ChannelPageDescriptor
import publish.LayoutMissing
import publish.Publishable
import publish.PublishedData
import publish.Unchanged
import settings.ClientConfig
import playlist.PlaylistItem
import playlist.PlaylistTag
import playlist.PlaylistThemeCard
import playlist.square.model.BannerState
import playlist.square.model.PlaylistRowState
import playlist.square.model.PlaylistSquareUiState
import playlist.square.model.PlaylistTagUi
import playlist.square.model.SectionHeaderItem
import playlist.square.model.SectionType
import playlist.square.model.TagRowItem
import playlist.square.model.ThemeCardState

/**
 * Subclasses supply h and may override d, the method that c forwards to.
 */
abstract class e_2 {

    // Guava's aggregate-future counter step (decrement-and-get of the remaining count); its state
    // class is package-private in Guava, so the public AbstractFuture it extends stands here.
    abstract fun h(p0: com.google.common.util.concurrent.AbstractFuture<*>): Int

    /**
     * Forwards every argument to d, casting both listener arguments to ConnectionListener, so an
     * argument that does not implement it fails with ClassCastException before d runs.
     */
    open fun c(
        context: Context,
        looper: Looper,
        config: ClientConfig,
        options: Any?,
        callbacks: ConnectionCallbacks,
        failedListener: ConnectionFailedListener
    ): ApiConnection {
        return d(
            context,
            looper,
            config,
            options,
            callbacks as ConnectionListener,
            failedListener as ConnectionListener
        )
    }

    open fun d(
        context: Context,
        looper: Looper,
        config: ClientConfig,
        options: Any?,
        callbacks: ConnectionListener,
        failedListener: ConnectionListener
    ): ApiConnection {
        // This default implementation throws, so a subclass reached through c must override d.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        /**
         * Starts true and is only ever set to false, by o after a NoClassDefFoundError, so o skips
         * the AppCompat path on all later calls. Volatile makes that change visible to other
         * threads.
         */
        @JvmField
        @Volatile
        var a = true

        /**
         * An HttpStatusException is labelled by its status code, so code 404 gives "HTTP 404". The
         * six listed HLS exceptions use their message and fall back to the simple class name when
         * the message is null. Any other throwable gives only its class name and drops its
         * message.
         */
        @JvmStatic
        fun D(error: Throwable): String = when (error) {
            is HttpStatusException -> "HTTP ${error.code}"
            is SegmentException,
            is DataIncompleteException,
            is ResumeOffsetException,
            is RangeMismatchException,
            is WrappedIOException,
            is PlaybackIOException -> error.message ?: error.javaClass.simpleName
            else -> error.javaClass.simpleName
        }

        @JvmStatic
        fun F(bytes: ByteArray): ByteArray {
            // Normalises a big-endian value to exactly 32 bytes. An input that is already 32 bytes
            // is returned as the same array, not a copy.
            if (bytes.size == 32) return bytes
            // A 33-byte array whose first byte is zero loses that leading byte.
            if (bytes.size == 33 && bytes[0] == 0.toByte()) return bytes.sliceArray(1 until bytes.size)

            return when {
                // A shorter input is left-padded with zeros, so 30 bytes land at indices 2..31 and
                // indices 0 and 1 stay 0.
                bytes.size < 32 -> {
                    ByteArray(32).also { padded ->
                        val offset = 32 - bytes.size
                        System.arraycopy(bytes, 0, padded, offset, bytes.size)
                    }
                }
                else -> {
                    // A longer input keeps only its last 32 bytes, so a 40-byte array keeps
                    // indices 8..39.
                    val fromIndex = bytes.size - 32
                    bytes.sliceArray(fromIndex until bytes.size)
                }
            }
        }

        /**
         * Derives a 32-byte key with HMAC-SHA256 in two phases, extract and then expand. The same
         * Mac instance is re-initialised between the phases, so the calls must stay in this order.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun r(
            ikm: ByteArray,
            salt: ByteArray,
            info: ByteArray
        ): ByteArray {
            // HKDF Extract, an empty salt becomes 32 zero bytes
            val actualSalt = if (salt.isEmpty()) ByteArray(32) else salt
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(actualSalt, "HmacSHA256"))
            // The pseudo-random key is the HMAC of ikm keyed with the salt. It becomes the key for
            // every block made in the expand phase.
            val prk = mac.doFinal(ikm)

            // HKDF Expand
            mac.init(SecretKeySpec(prk, "HmacSHA256"))
            // The output length is fixed at 32 bytes. Because one HMAC-SHA256 block is also 32
            // bytes, the loop runs once: t = HMAC(prk, info || 0x01) and all 32 bytes are copied.
            val result = ByteArray(32)
            var t = ByteArray(0)
            var i: Byte = 1

            var written = 0
            while (written < 32) {
                // Each block hashes the previous block, then info, then the one-byte counter. For
                // the first block the previous block is empty.
                mac.reset()
                mac.update(t)
                mac.update(info)
                mac.update(i)
                t = mac.doFinal()
                // Copies no more than the bytes still missing, so a longer output length would
                // trim the last block.
                val toCopy = minOf(t.size, 32 - written)
                System.arraycopy(t, 0, result, written, toCopy)
                written += toCopy
                i++
            }

            return result
        }

        @JvmStatic
        fun v(payload: Any?): Publishable? {
            // Any payload that is not a Map returns null, which is kept apart from the two marker
            // results.
            val configMap = payload as? Map<*, *> ?: return null
            // Only the Boolean true counts here; the string "true" does not. This check comes
            // before the layout check, so a payload holding both unchanged=true and a layout
            // yields Unchanged.
            if (configMap["unchanged"] == true) return Unchanged
            // A missing or null layout yields LayoutMissing, while a layout that is not a Map
            // yields null.
            val layout = configMap["layout"] ?: return LayoutMissing
            val layoutMap = layout as? Map<*, *> ?: return null
            // The version must be a String that is non-empty after trimming. So {"version":" 3
            // ","layout":{...}} gives PublishedData("3", layout), and a numeric version gives
            // null.
            val version = (configMap["version"] as? String)?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?: return null
            return PublishedData(version, layoutMap)
        }

        @JvmStatic
        fun B(context: Context, uri: Uri, text: String?, title: String?) {
            // Shares one PNG through the system chooser. A broadcast to ShareCompletionReceiver is
            // requested through the chooser's IntentSender.
            val mediaIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Text is attached only when it holds something other than whitespace.
                if (text != null && !text.isBlank()) {
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                // The uri is also placed in a raw-URI ClipData so the read-permission flag added
                // below covers it.
                clipData = ClipData.newRawUri(null, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // From API 31 a PendingIntent must state its mutability explicitly; before that,
            // FLAG_UPDATE_CURRENT alone is enough.
            val mutableFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Broadcast sent once the user has picked a share target.
            val feedbackIntent = PendingIntent.getBroadcast(
                context,
                23070,
                Intent(context, ShareCompletionReceiver::class.java),
                mutableFlags
            )

            val chooser = Intent.createChooser(mediaIntent, title, feedbackIntent.intentSender)

            val clipData = mediaIntent.clipData
            // The chooser gets the read grant too, so the permission passes through it to the
            // chosen target.
            if (clipData != null) {
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(chooser)
        }

        @JvmStatic
        fun <T : Enum<T>> z(
            selected: Set<T>,
            first: T,
            second: T,
            current: T?,
            singleChoice: Boolean
        ): Any? {
            // In single-choice mode, present is first if selected, otherwise second if selected,
            // otherwise null.
            if (singleChoice) {
                val present = when {
                    first in selected -> first
                    second in selected -> second
                    else -> null
                }
                // With first selected and current equal to second, the result is null. Otherwise
                // current wins, and present is the fallback: selected={A}, current=null gives A;
                // selected={} and current=null gives null.
                return if (present == first && current == second) {
                    null
                } else {
                    current ?: present
                }
            }
            // In multi-choice mode a List is returned with current removed, so {A,B,C} with
            // current B gives [A,C]. A null current returns every selected value.
            return (if (current != null) (selected - current).toSet() else selected).toList()
        }

        @JvmStatic
        @Throws(GlException::class)
        fun e(op: String) {
            // Reads the GL error state once for the current context and throws if it is not
            // GL_NO_ERROR. The message gives the code in hex (1282 becomes 0x502) followed by the
            // op label.
            val error = GLES20.glGetError()
            if (error != GLES20.GL_NO_ERROR) {
                throw GlException("GL 错误 0x${Integer.toHexString(error)} @ $op", null)
            }
        }

        @JvmStatic
        fun j(context: Context): FragmentActivity? {
            var ctx = context
            // Walks the chain of base contexts and returns the first FragmentActivity. The walk
            // stops with null at the first context that is not a ContextWrapper.
            while (ctx is ContextWrapper) {
                if (ctx is FragmentActivity) return ctx
                ctx = ctx.baseContext
            }
            return null
        }

        @JvmStatic
        fun f(value: Long, name: String) {
            // Throws IllegalArgumentException for negative values, so f(-1, "count") reports
            // "count (-1) must be >= 0". Zero passes.
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        @JvmStatic
        fun g(isExactRounding: Boolean) {
            // Throws ArithmeticException whenever the flag is false.
            if (!isExactRounding) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }

        @JvmStatic
        @Throws(GlException::class)
        fun u(fragmentShader: String): Int {
            // The fixed vertex shader passes (uTexMatrix * aTexCoord).xy on as vTexCoord. A
            // fragment shader that reads it must declare varying vec2 vTexCoord so the program
            // links.
            val vertexShader = "\n" + """
                attribute vec4 aPosition;
                attribute vec4 aTexCoord;
                uniform mat4 uTexMatrix;
                varying vec2 vTexCoord;
                void main() {
                    gl_Position = aPosition;
                    vTexCoord = (uTexMatrix * aTexCoord).xy;
                }
            """.trimIndent() + "\n"

            val vertexShaderId = A(GLES20.GL_VERTEX_SHADER, vertexShader)
            // If the fragment shader fails to compile, the vertex shader that was already compiled
            // is deleted before the GlException is rethrown.
            val fragmentShaderId = try {
                A(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
            } catch (ex: GlException) {
                GLES20.glDeleteShader(vertexShaderId)
                throw ex
            }

            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertexShaderId)
            GLES20.glAttachShader(program, fragmentShaderId)
            GLES20.glLinkProgram(program)

            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)

            // Deleting the shaders after linking only flags them, because they are still attached.
            // The program keeps working and the shader objects are freed together with it.
            GLES20.glDeleteShader(vertexShaderId)
            GLES20.glDeleteShader(fragmentShaderId)

            // On link failure the info log is read before the program is deleted, then included in
            // the thrown GlException.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                val error = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw GlException("GL 程序链接失败: $error", null)
            }

            return program
        }

        @JvmStatic
        @Throws(GlException::class)
        fun A(shaderType: Int, shaderCode: String): Int {
            // Compiles one shader and returns its handle, which the caller then owns. On failure
            // the info log is read, the shader is deleted, and a GlException naming the shader
            // type and log is thrown.
            val shader = GLES20.glCreateShader(shaderType)
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)

            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)

            if (compileStatus[0] != GLES20.GL_TRUE) {
                val error = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw GlException("着色器编译失败 type=$shaderType: $error", null)
            }

            return shader
        }

        @JvmStatic
        fun k(vararg floats: Float): FloatBuffer {
            // Makes a direct, native-order buffer of 4 bytes per float, so k(0f, 1f) allocates 8
            // bytes. After the put, position is reset to 0 so reads start at the first float.
            return ByteBuffer.allocateDirect(floats.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .apply {
                    put(floats)
                    position(0)
                }
        }

        @JvmStatic
        fun l(list: ArrayList<Boolean>, index: Int): Float {
            // Returns 0f only when the index is in range and its flag is true; otherwise it
            // returns 1f. For [true, false], index 0 gives 0f, while 1 and 5 give 1f.
            return if (index in list.indices && list[index]) 0.0f else 1.0f
        }

        @JvmStatic
        fun o(
            callerContext: Context,
            resourceContext: Context,
            drawableId: Int,
            themeOverride: Resources.Theme?
        ): Drawable? {
            try {
                // AppCompatResources is tried only while a is true, and is wrapped with the theme
                // override when one is given.
                if (a) {
                    val drawableContext = if (themeOverride != null) {
                        ContextThemeWrapper(resourceContext, themeOverride)
                    } else {
                        resourceContext
                    }
                    return AppCompatResources.getDrawable(drawableContext, drawableId)
                }
            } catch (ex: NoClassDefFoundError) {
                // Missing AppCompat classes disable this path for every later call. This call then
                // falls through to ResourcesCompat.
                a = false
            } catch (ex: IllegalStateException) {
                // An IllegalStateException is rethrown when both contexts share a package. When
                // they differ, the drawable is loaded through ContextCompat from the resource
                // context, without the theme override.
                if (callerContext.packageName == resourceContext.packageName) {
                    throw ex
                }
                return ContextCompat.getDrawable(resourceContext, drawableId)
            } catch (ex: Resources.NotFoundException) {
                // Falls through to ResourcesCompat below.
            }
            // Reached when a is false, after NoClassDefFoundError, or after NotFoundException.
            // Uses the override theme, or the resource context's own theme when there is none.
            return ResourcesCompat.getDrawable(
                resourceContext.resources,
                drawableId,
                themeOverride ?: resourceContext.theme
            )
        }

        @JvmStatic
        fun w(manager: AssetManager, path: String): String {
            // Reads the whole asset as UTF-8 and closes the reader. Any IOException, including a
            // missing asset, returns an empty string, so callers cannot tell a missing asset from
            // an empty one.
            return try {
                manager.open(path)
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
            } catch (ex: IOException) {
                ""
            }
        }

        @JvmStatic
        fun s(input: String?, lowerTitle: String): Boolean {
            // Null or empty input never matches.
            if (input.isNullOrEmpty()) return false
            // Splits on commas, trims and lowercases each keyword, and skips keywords that are
            // empty. lowerTitle is not lowercased here, so the caller must pass it lowercased. For
            // example " Foo, ,bar" matches "xbarx", but "," matches nothing.
            return input.split(",")
                .map { it.trim().lowercase(Locale.ROOT) }
                .any { keyword -> keyword.isNotEmpty() && lowerTitle.contains(keyword) }
        }

        @JvmStatic
        fun t(source: PlaySourceModel, playUrl: String): Boolean {
            // A non-empty parseApi returns true whatever the URL is.
            if (source.parseApi.isNotEmpty()) return true
            val lower = playUrl.lowercase(Locale.ROOT)
            // A linkFeatures match is checked first and returns false even when unLinkFeatures
            // also matches. Only an unLinkFeatures match returns true; no match returns false.
            return when {
                s(source.linkFeatures, lower) -> false
                s(source.unLinkFeatures, lower) -> true
                else -> false
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun <T> K(callable: Callable<T>): T {
            // StrictMode thread policy applies only to the calling thread. It is relaxed for the
            // callable and restored in finally, even when the callable throws.
            val threadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
                return callable.call()
            } finally {
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }

        @JvmStatic
        fun J(dto: FilterVideosDto): FilterResult {
            // A missing pagination object is replaced by a default FilterPaginationDto.
            val pagination = dto.pagination ?: FilterPaginationDto()
            val videos = dto.videos.orEmpty().map { video ->
                FilterVideoItem(
                    id = video.vodId,
                    title = video.vodName,
                    coverUrl = video.vodPic?.trim().orEmpty().let { raw ->
                        when {
                            // An empty cover stays empty and absolute http or https URLs are kept
                            // as they are. A relative path such as /img/a.jpg gets
                            // OriginHolder.origin prefixed, or the placeholder .invalid origin
                            // when no origin is set.
                            raw.isEmpty() -> ""
                            raw.startsWith("http://") || raw.startsWith("https://") -> raw
                            else -> (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + raw
                        }
                    },
                    updateInfo = video.vodRemarks.orEmpty(),
                    cast = video.vodActor.orEmpty().replace(',', ' ').replace('，', ' ').trim(),
                    score = video.displayScore
                        ?.takeIf { it.toDouble() > 0.0 }
                        ?.let { score -> String.format(Locale.US, "%.1f", score.toDouble()) }
                        .orEmpty(),
                    cornerTags = VideoMapper.mapCornerTags(video.cornerTags),
                    isTellaTo = video.isTellaTo == true
                )
            }

            // hasMore is false on the last page: page 3 with totalPages 3 gives false. Scores are
            // kept only when above zero and are formatted with one decimal under Locale.US, so 8
            // becomes "8.0" and 7.46 becomes "7.5".
            return FilterResult(
                videos = videos,
                page = pagination.page,
                hasMore = pagination.page < pagination.totalPages,
                total = pagination.total
            )
        }

        @JvmStatic
        fun E(dto: FilterOptionsDto): ArrayList<FilterRowData> {
            // Rows are added in this order: category, sort, genre, region, language, year. Any row
            // whose option list is empty is left out.
            val rows = arrayListOf<FilterRowData>()

            // The category preselects the option whose id equals dto.typeId as a string, or the
            // first option when none matches.
            dto.categories.orEmpty().map {
                FilterOption(
                    id = it.typeId.toString(),
                    name = it.typeName,
                    rowType = FilterRowType.CATEGORY
                )
            }.takeIf { it.isNotEmpty() }?.let { categories ->
                val selected = categories.firstOrNull { it.id == dto.typeId.toString() }
                    ?: categories.first()
                rows.add(FilterRowData(FilterRowType.CATEGORY, categories, selected))
            }

            // The sort row always preselects its first option.
            dto.sorts.orEmpty().map {
                FilterOption(
                    id = it.value,
                    name = it.label,
                    rowType = FilterRowType.SORT
                )
            }.takeIf { it.isNotEmpty() }?.let { sorts ->
                rows.add(FilterRowData(FilterRowType.SORT, sorts, sorts.first()))
            }

            I(dto.classes.orEmpty(), FilterRowType.GENRE)?.let(rows::add)
            I(dto.areas.orEmpty(), FilterRowType.REGION)?.let(rows::add)
            I(dto.langs.orEmpty(), FilterRowType.LANGUAGE)?.let(rows::add)
            I(dto.years.orEmpty(), FilterRowType.YEAR)?.let(rows::add)

            return rows
        }

        @JvmStatic
        fun H(dto: RankingListDto): RankingResult {
            // Covers are made absolute the same way as in J. hotValue is kept only when
            // displayHits is above zero.
            return RankingResult(
                categories = dto.categories.orEmpty().map { RankingCategoryItem(id = it.id, name = it.name) },
                rankingTypes = dto.rankingTypes.orEmpty().map {
                    RankingType(
                        id = it.id,
                        name = it.name,
                        sortDescription = it.sortDescription,
                        showsHotValue = it.showsHotValue
                    )
                },
                items = dto.list.orEmpty().map { item ->
                    RankingListItem(
                        id = item.id,
                        rank = item.rank,
                        coverUrl = item.coverUrl
                            ?.trim()
                            .orEmpty()
                            .let { raw ->
                                when {
                                    raw.isEmpty() -> ""
                                    raw.startsWith("http://") || raw.startsWith("https://") -> raw
                                    else -> (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + raw
                                }
                            },
                        coverBadge = item.coverBadge,
                        title = item.title,
                        year = item.year,
                        yearTypeRegion = item.yearTypeRegion,
                        summary = item.summary,
                        hotValue = item.displayHits?.takeIf { it > 0 },
                        labels = item.labels.orEmpty()
                            .filter { it.type != "score" }
                            .mapTo(arrayListOf()) { label ->
                                RankingLabel(type = label.type, value = label.value.orEmpty())
                            }
                            .let { labels ->
                                val score = item.displayScore
                                    ?.takeIf { it.toDouble() > 0.0 }
                                    ?.let { String.format(Locale.US, "%.1f", it.toDouble()) }
                                if (score != null) labels + listOf(RankingLabel("score", score)) else labels
                            },
                        isTellaTo = item.isTellaTo == true
                    )
                },
                hasMore = dto.hasMore
            )
        }

        @JvmStatic
        internal fun a(
            channels: List<Channel>,
            sectionsFor: (String) -> List<HomeSection>?
        ): ArrayList<ChannelPageDescriptor> {
            // sectionsFor is called for every channel, including activity and H5 channels that do
            // not use its result.
            return channels.mapTo(arrayListOf()) { channel ->
                val sections = sectionsFor(channel.channelId)
                // The activity check comes before the H5 check, so a channel flagged as both gets
                // an activity key. Null parts print as "null" in the key, as in
                // "id#activity:null".
                when {
                    channel.isActivityChannel -> {
                        ChannelPageDescriptor(
                            channel = channel,
                            key = "${channel.channelId}#activity:${channel.activity?.activityId}",
                            shortsFeed = null
                        )
                    }

                    channel.isH5Channel -> {
                        ChannelPageDescriptor(
                            channel = channel,
                            key = "${channel.channelId}#h5:${channel.h5?.h5Path}|${channel.h5?.layout?.name}",
                            shortsFeed = null
                        )
                    }

                    else -> {
                        // The first section with the immersive short-drama style is used, with an
                        // empty SectionShortsFeed when that section has no shorts.
                        val shortsSection = sections
                            ?.firstOrNull { it.style == RecommendStyle.SHORT_DRAMA_IMMERSIVE.raw }
                            ?.let { section ->
                                section.shorts ?: SectionShortsFeed()
                            }

                        // With a shorts feed the key becomes channelId#shorts:sectionId; without
                        // one it is the bare channelId. The page key therefore changes when the
                        // feed's section id changes.
                        val pageKey = shortsSection?.let {
                            "${channel.channelId}#shorts:${it.sectionId}"
                        } ?: channel.channelId

                        ChannelPageDescriptor(
                            channel = channel,
                            key = pageKey,
                            shortsFeed = shortsSection
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun b(state: PlaylistSquareUiState): List<Any> {
            // Nothing is shown until the state is loaded.
            if (!state.loaded) return emptyList()

            // Rows are built in this order: banners if any, the THEME header, the theme tag row if
            // any, theme cards, the CATEGORY header, the category tag row if any, then playlists.
            // The two headers are added even when their sections are empty.
            val items = mutableListOf<Any>()
            if (state.banners.isNotEmpty()) {
                items.add(BannerState(state.banners))
            }
            items.add(SectionHeaderItem(SectionType.THEME))
            if (state.themes.isNotEmpty()) {
                items.add(
                    TagRowItem(
                        sectionType = SectionType.THEME,
                        tags = state.themes.map { it as PlaylistTag }.map { tag ->
                            PlaylistTagUi(
                                id = tag.id,
                                name = tag.name,
                                isSelected = tag.id == state.selectedThemeId,
                                kind = SectionType.THEME
                            )
                        }
                    )
                )
            }
            state.themeCards.forEach { card ->
                items.add(ThemeCardState(card as PlaylistThemeCard))
            }
            items.add(SectionHeaderItem(SectionType.CATEGORY))
            if (state.categories.isNotEmpty()) {
                items.add(
                    TagRowItem(
                        sectionType = SectionType.CATEGORY,
                        tags = state.categories.map { it as PlaylistTag }.map { tag ->
                            PlaylistTagUi(
                                id = tag.id,
                                name = tag.name,
                                isSelected = tag.id == state.selectedCategoryId,
                                kind = SectionType.CATEGORY
                            )
                        }
                    )
                )
            }
            // Each element is cast to its model type, so an element of another type throws
            // ClassCastException.
            state.playlists.forEach { playlist ->
                items.add(PlaylistRowState(playlist as PlaylistItem))
            }
            return items
        }

        @JvmStatic
        fun I(options: List<String>, type: FilterRowType): FilterRowData? {
            // An empty list returns null so that E leaves the row out. Each string is used as both
            // id and name, and the first option is preselected.
            if (options.isEmpty()) return null
            val items = options.map { FilterOption(id = it, name = it, rowType = type) }
            return FilterRowData(rowType = type, options = items, selectedOption = items.first())
        }

        @JvmStatic
        fun x(id: Int, items: List<FeedItem>): ArrayList<FeedItem>? {
            // Returns null when no LargeMovieLoadMore has this recommendId, which callers can use
            // to skip an update.
            if (items.none { it is LargeMovieLoadMore && it.recommendId == id }) return null
            // Otherwise returns a new list without every matching entry: id 5 with [A, More(5), B]
            // gives [A, B].
            return items.filterNotTo(arrayListOf()) { it is LargeMovieLoadMore && it.recommendId == id }
        }
    }
}
