/*
 * Converts VideoDetail to and from JSON with Moshi, handing each property to a per-type adapter
 * created once in the constructor. Reading walks the object's keys, matches them against a fixed
 * name table, and records in a bitmask which properties were seen. When all were seen the
 * constructor is called directly; otherwise a reflected default-argument constructor is looked up
 * once, cached, and given the mask so absent properties take their declared defaults. Writing
 * emits all thirteen keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VideoDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VideoDetail>() {
    /**
     * Order matters: selectName returns the index of the matched name, and both the when branches
     * in fromJson and the bits of mask0 are keyed to these positions, so reordering or inserting a
     * name shifts every case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "video_id",
      "video_name",
      "cover",
      "intro",
      "score",
      "year",
      "flag",
      "tag",
      "actors",
      "total_chapter",
      "IsMovie",
      "chapters",
      "related",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "videoId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "videoName")

    /**
     * One nullable-string adapter is shared by all seven optional text fields, cover through
     * actors, and lets JSON null through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "cover")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "totalChapter")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isMovie")

    private val listOfVideoChapterAdapter: JsonAdapter<List<VideoChapter>> = moshi.adapter<List<VideoChapter>>(Types.newParameterizedType(List::class.java, VideoChapter::class.java), emptySet(), "chapters")

    private val listOfVideoItemAdapter: JsonAdapter<List<VideoItem>> =
        moshi.adapter<List<VideoItem>>(Types.newParameterizedType(List::class.java, VideoItem::class.java), emptySet(), "related")

    /**
     * Caches the default-argument constructor found by reflection; volatile so a value stored by
     * one thread is seen by others, though threads starting together may each do the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<VideoDetail>? = null

    /**
     * Capacity 33 is the exact length of the built text: 21 characters of prefix, 11 for the class
     * name and 1 for the bracket.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VideoDetail").append(')') }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A property
     * declared non-null that receives JSON null makes the method throw the exception built by
     * Util.unexpectedNull.
     */
    public override fun fromJson(reader: JsonReader): VideoDetail {
        // Primitive locals start at zero values, not null, because they are handed to the
        // reflected constructor even when their key is absent; null there would fail for primitive
        // parameters, and the mask bit makes the declared default win anyway.
        var videoId: Long? = 0L
        var videoName: String? = null
        var cover: String? = null
        var intro: String? = null
        var score: String? = null
        var year: String? = null
        var flag: String? = null
        var tag: String? = null
        var actors: String? = null
        var totalChapter: Int? = 0
        var isMovie: Boolean? = false
        var chapters: List<VideoChapter>? = null
        var related: List<VideoItem>? = null
        // Starts with all bits set; each property read clears its own bit, bit 0 for video_id up
        // to bit 12 for related, so a low bit still set means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // video_id
                     videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
                         "video_id", reader)
                     // 0xfffffffe clears bit 0; the later branches clear bits 1 to 12 the same
                     // way, e.g. 0xfffffdff clears bit 9 for total_chapter.
                     mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                     // video_name
                     videoName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoName",
                         "video_name", reader)
                     mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                     // cover
                     cover = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                     // intro
                     intro = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                     // score
                     score = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                     // year
                     year = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                     // flag
                     flag = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                     // tag
                     tag = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                     // actors
                     actors = nullableStringAdapter.fromJson(reader)
                     mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                     // total_chapter
                     totalChapter = intAdapter.fromJson(reader) ?: throw
                         Util.unexpectedNull("totalChapter", "total_chapter", reader)
                     mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                     // IsMovie
                     isMovie = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMovie",
                         "IsMovie", reader)
                     mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                     // chapters
                     chapters = listOfVideoChapterAdapter.fromJson(reader) ?: throw
                         Util.unexpectedNull("chapters", "chapters", reader)
                     mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                     // related
                     related = listOfVideoItemAdapter.fromJson(reader) ?: throw
                         Util.unexpectedNull("related", "related", reader)
                     mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     // skipValue also consumes nested objects or arrays, so an unknown key with a
                     // structured value leaves the reader at the next name.
                     reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All thirteen properties were present: call the primary constructor directly.
        return if (mask0 == 0xffffe000.toInt()) {
            // Reached only when mask0 equals 0xffffe000, meaning every non-null local was
            // assigned, so none of the !! operators can throw.
            VideoDetail(
                videoId = videoId!!,
                videoName = videoName!!,
                cover = cover,
                intro = intro,
                score = score,
                year = year,
                flag = flag,
                tag = tag,
                actors = actors,
                totalChapter = totalChapter!!,
                isMovie = isMovie!!,
                chapters = chapters!!,
                related = related!!
            )
        } else {
            // Example: JSON without cover and related leaves bits 2 and 12 set, so mask0 is
            // 0xfffff004 and the constructor substitutes null and emptyList for those two. The
            // parameter list is the primary constructor's plus an Int mask and the marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VideoDetail> = this.constructorRef ?:
                VideoDetail::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the primary constructor order, then mask0, then null for the marker
            // parameter; a mismatch with the looked-up signature fails at runtime.
            localConstructor.newInstance(
                videoId,
                videoName,
                cover,
                intro,
                score,
                year,
                flag,
                tag,
                actors,
                totalChapter,
                isMovie,
                chapters,
                related,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; an adapter wrapped with nullSafe()
     * handles null instead.
     */
    public override fun toJson(writer: JsonWriter, value_: VideoDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the JSON names from the annotations, not the Kotlin property names, so output
        // can be read back by fromJson.
        writer.beginObject()
        writer.name("video_id")
        longAdapter.toJson(writer, value_.videoId)
        writer.name("video_name")
        stringAdapter.toJson(writer, value_.videoName)
        writer.name("cover")
        // A null optional string is passed on to the writer, so whether its key appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("intro")
        nullableStringAdapter.toJson(writer, value_.intro)
        writer.name("score")
        nullableStringAdapter.toJson(writer, value_.score)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value_.year)
        writer.name("flag")
        nullableStringAdapter.toJson(writer, value_.flag)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("actors")
        nullableStringAdapter.toJson(writer, value_.actors)
        writer.name("total_chapter")
        intAdapter.toJson(writer, value_.totalChapter)
        writer.name("IsMovie")
        booleanAdapter.toJson(writer, value_.isMovie)
        writer.name("chapters")
        listOfVideoChapterAdapter.toJson(writer, value_.chapters)
        writer.name("related")
        listOfVideoItemAdapter.toJson(writer, value_.related)
        writer.endObject()
    }
}
