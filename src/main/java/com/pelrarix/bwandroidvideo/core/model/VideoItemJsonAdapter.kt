package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoItem>() {
  /**
   * Filled lazily on first use. Concurrent first calls may each look the constructor up; they
   * store the same constructor, so whichever write lands last is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<VideoItem>? = null

    /**
     * selectName returns a position in this list, and each position is a case and a mask bit in
     * fromJson. Inserting or reordering a name shifts every later case, so this list, the cases,
     * the masks and the constructor parameters must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video_id", "chapter_id", 
  "title", "video_name", "cover", "horizontal_cover", "coverUrlHorizontal", "tag",
      "score", "intro", "flag", "year", "type", "total_chapter", "IsMovie", "duration",
      "playCount", "scoreValue", "tags", "updateInfo", "updateTime", "calriVioType",
      "calriVioEpisodes", "isFollowing", "followCount", "isReserved", "reservationCount",
      "previewDescription", "showComingSoonBadge", "isRandom", "actors", "blurb",
      "recommendText", "heatText", "area", "cornerTags", "rank", "specialLabel",
      "is_short_drama", "typeName", "subtitleTag", "metaText", "rawRecommendText",
      "previewVideoUrl")

  /**
   * One adapter per type is shared by every property of that type. longAdapter serves videoId,
   * chapterId and playCount, so the name given here is only the first of them.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "videoId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  /**
   * The non-null String adapter covers every non-null String property, such as duration and blurb.
   * A JSON null for any of them fails in its case below.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "coverUrlHorizontal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isMovie")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "scoreValue")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  private val listOfCardTagAdapter: JsonAdapter<List<CardTag>> =
      moshi.adapter<List<CardTag>>(Types.newParameterizedType(List::class.java, CardTag::class.java),
      emptySet(), "cornerTags")

  /**
   * javaObjectType requests boxed Integer, so JSON null can be represented. The intAdapter above
   * uses the primitive type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rank")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "tellaToFlag")

  private val nullableSubtitleTagAdapter: JsonAdapter<SubtitleTag?> =
      moshi.adapter<SubtitleTag?>(SubtitleTag::class.java, emptySet(), "subtitleTag")

  /**
   * Capacity 31 is the exact output length: "GeneratedJsonAdapter(" is 21 characters, "VideoItem"
   * is 9 and ")" is 1.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VideoItem").append(')') }

  public override fun fromJson(reader: JsonReader): VideoItem {
    // Primitive-typed slots start at 0, 0.0 or false rather than null because the reflective
    // constructor call unboxes them, and a null for a primitive parameter would throw. Their bit
    // stays set, so these placeholders are replaced by the declared defaults.
    var videoId: Long? = 0L
    var chapterId: Long? = 0L
    var title: String? = null
    var videoName: String? = null
    var cover: String? = null
    var horizontalCover: String? = null
    var coverUrlHorizontal: String? = null
    var tag: String? = null
    var score: String? = null
    var intro: String? = null
    var flag: String? = null
    var year: String? = null
    var type: Int? = 0
    var totalChapter: Int? = 0
    var isMovie: Boolean? = false
    var duration: String? = null
    var playCount: Long? = 0L
    var scoreValue: Double? = 0.0
    var tags: List<String>? = null
    var updateInfo: String? = null
    var updateTime: String? = null
    var calriVioType: String? = null
    var calriVioEpisodes: Int? = 0
    var isFollowing: Boolean? = false
    var followCount: String? = null
    var isReserved: Boolean? = false
    var reservationCount: String? = null
    var previewDescription: String? = null
    var showComingSoonBadge: Boolean? = false
    var isRandom: Boolean? = false
    var actors: List<String>? = null
    var blurb: String? = null
    var recommendText: String? = null
    var heatText: String? = null
    var area: String? = null
    var cornerTags: List<CardTag>? = null
    var rank: Int? = null
    var specialLabel: String? = null
    var tellaToFlag: Boolean? = null
    var typeName: String? = null
    var subtitleTag: SubtitleTag? = null
    var metaText: String? = null
    var rawRecommendText: String? = null
    var previewVideoUrl: String? = null
    // Bit n of mask0 stands for option index n (0 to 31), and bit n of mask1 for index 32 + n. A
    // set bit tells VideoItem's default-argument constructor to ignore the passed value and use
    // the Kotlin default.
    var mask0 = -1
    var mask1 = -1
    // An empty object leaves both masks at -1, so every property takes its Kotlin default through
    // the reflective constructor.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be skipped so the reader moves on to the next key.
          reader.skipValue()
        }
        // JSON names differ from property names for some keys, e.g. video_id for videoId, IsMovie
        // for isMovie and is_short_drama for tellaToFlag. The unexpectedNull calls report both
        // names.
        0 -> {
            // video_id was declared non-null in JSON code generation settings, but is null in JSON
            videoId = longAdapter.fromJson(reader)
            if (videoId == null) {
                throw Util.unexpectedNull("videoId", "video_id", reader)
            }
            // If a key appears twice, the last value wins; clearing an already cleared bit has no
            // effect.
            mask0 = mask0 and 1.inv()
          }
        1 -> {
            // chapter_id was declared non-null in JSON code generation settings, but is null in JSON
            chapterId = longAdapter.fromJson(reader)
            if (chapterId == null) {
                throw Util.unexpectedNull("chapterId", "chapter_id", reader)
            }
            mask0 = mask0 and 2.inv()
          }
        2 -> {
            title = nullableStringAdapter.fromJson(reader)
            // Clearing the bit even when the value is an explicit JSON null means null overrides
            // any non-null Kotlin default for this property. Only an absent key gets the default.
            mask0 = mask0 and 4.inv()
          }
        3 -> {
            videoName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
          }
        4 -> {
            cover = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
          }
        5 -> {
            horizontalCover = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 32.inv()
          }
        6 -> {
            // coverUrlHorizontal was declared non-null in JSON code generation settings, but is null in JSON
            coverUrlHorizontal = stringAdapter.fromJson(reader)
            if (coverUrlHorizontal == null) {
                throw Util.unexpectedNull("coverUrlHorizontal", "coverUrlHorizontal", reader)
            }
            mask0 = mask0 and 64.inv()
          }
        7 -> {
            tag = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 128.inv()
          }
        8 -> {
            score = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 256.inv()
          }
        9 -> {
            intro = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 512.inv()
          }
        10 -> {
            flag = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 1024.inv()
          }
        11 -> {
            year = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 2048.inv()
          }
        12 -> {
            // type was declared non-null in JSON code generation settings, but is null in JSON
            type = intAdapter.fromJson(reader)
            if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
            }
            mask0 = mask0 and 4096.inv()
          }
        13 -> {
            // total_chapter was declared non-null in JSON code generation settings, but is null 
              //   in JSON
            totalChapter = intAdapter.fromJson(reader)
            if (totalChapter == null) {
                throw Util.unexpectedNull("totalChapter", "total_chapter", reader)
            }
            mask0 = mask0 and 8192.inv()
          }
        14 -> {
            // IsMovie was declared non-null in JSON code generation settings, but is null in JSON
            isMovie = booleanAdapter.fromJson(reader)
            if (isMovie == null) {
                throw Util.unexpectedNull("isMovie", "IsMovie", reader)
            }
            mask0 = mask0 and 16384.inv()
          }
        15 -> {
            // duration was declared non-null in JSON code generation settings, but is null in JSON
            duration = stringAdapter.fromJson(reader)
            if (duration == null) {
                throw Util.unexpectedNull("duration", "duration", reader)
            }
            mask0 = mask0 and 32768.inv()
          }
        16 -> {
            // playCount was declared non-null in JSON code generation settings, but is null in JSON
            playCount = longAdapter.fromJson(reader)
            if (playCount == null) {
                throw Util.unexpectedNull("playCount", "playCount", reader)
            }
            mask0 = mask0 and 65536.inv()
          }
        17 -> {
            // scoreValue was declared non-null in JSON code generation settings, but is null in JSON
            scoreValue = doubleAdapter.fromJson(reader)
            if (scoreValue == null) {
                throw Util.unexpectedNull("scoreValue", "scoreValue", reader)
            }
            mask0 = mask0 and 131072.inv()
          }
        18 -> {
            // tags was declared non-null in JSON code generation settings, but is null in JSON
            tags = listOfStringAdapter.fromJson(reader)
            if (tags == null) {
                throw Util.unexpectedNull("tags", "tags", reader)
            }
            mask0 = mask0 and 262144.inv()
          }
        19 -> {
            // updateInfo was declared non-null in JSON code generation settings, but is null in JSON
            updateInfo = stringAdapter.fromJson(reader)
            if (updateInfo == null) {
                throw Util.unexpectedNull("updateInfo", "updateInfo", reader)
            }
            mask0 = mask0 and 524288.inv()
          }
        20 -> {
            // updateTime was declared non-null in JSON code generation settings, but is null in JSON
            updateTime = stringAdapter.fromJson(reader)
            if (updateTime == null) {
                throw Util.unexpectedNull("updateTime", "updateTime", reader)
            }
            mask0 = mask0 and 1048576.inv()
          }
        21 -> {
            // calriVioType was declared non-null in JSON code generation settings, but is null in JSON
            calriVioType = stringAdapter.fromJson(reader)
            if (calriVioType == null) {
                throw Util.unexpectedNull("calriVioType", "calriVioType", reader)
            }
            mask0 = mask0 and 2097152.inv()
          }
        22 -> {
            // calriVioEpisodes was declared non-null in JSON code generation settings, but is null in
              //   JSON
            calriVioEpisodes = intAdapter.fromJson(reader)
            if (calriVioEpisodes == null) {
                throw Util.unexpectedNull("calriVioEpisodes", "calriVioEpisodes", reader)
            }
            mask0 = mask0 and 4194304.inv()
          }
        23 -> {
            // isFollowing was declared non-null in JSON code generation settings, but is null in JSON
            isFollowing = booleanAdapter.fromJson(reader)
            if (isFollowing == null) {
                throw Util.unexpectedNull("isFollowing", "isFollowing", reader)
            }
            mask0 = mask0 and 8388608.inv()
          }
        24 -> {
            // followCount was declared non-null in JSON code generation settings, but is null in JSON
            followCount = stringAdapter.fromJson(reader)
            if (followCount == null) {
                throw Util.unexpectedNull("followCount", "followCount", reader)
            }
            mask0 = mask0 and 16777216.inv()
          }
        25 -> {
            // isReserved was declared non-null in JSON code generation settings, but is null in JSON
            isReserved = booleanAdapter.fromJson(reader)
            if (isReserved == null) {
                throw Util.unexpectedNull("isReserved", "isReserved", reader)
            }
            mask0 = mask0 and 33554432.inv()
          }
        26 -> {
            // reservationCount was declared non-null in JSON code generation settings, but is null
              //   in JSON
            reservationCount = stringAdapter.fromJson(reader)
            if (reservationCount == null) {
                throw Util.unexpectedNull("reservationCount", "reservationCount", reader)
            }
            mask0 = mask0 and 67108864.inv()
          }
        27 -> {
            // previewDescription was declared non-null in JSON code generation settings, but is null
              //   in JSON
            previewDescription = stringAdapter.fromJson(reader)
            if (previewDescription == null) {
                throw Util.unexpectedNull("previewDescription", "previewDescription", reader)
            }
            mask0 = mask0 and 134217728.inv()
          }
        28 -> {
            // showComingSoonBadge was declared non-null in JSON code generation settings, but is null
              //   in JSON
            showComingSoonBadge = booleanAdapter.fromJson(reader)
            if (showComingSoonBadge == null) {
                throw Util.unexpectedNull("showComingSoonBadge", "showComingSoonBadge", reader)
            }
            mask0 = mask0 and 268435456.inv()
          }
        29 -> {
            // isRandom was declared non-null in JSON code generation settings, but is null in JSON
            isRandom = booleanAdapter.fromJson(reader)
            if (isRandom == null) {
                throw Util.unexpectedNull("isRandom", "isRandom", reader)
            }
            mask0 = mask0 and 536870912.inv()
          }
        30 -> {
            // actors was declared non-null in JSON code generation settings, but is null in JSON
            actors = listOfStringAdapter.fromJson(reader)
            if (actors == null) {
                throw Util.unexpectedNull("actors", "actors", reader)
            }
            mask0 = mask0 and 1073741824.inv()
          }
        31 -> {
            // blurb was declared non-null in JSON code generation settings, but is null in JSON
            blurb = stringAdapter.fromJson(reader)
            if (blurb == null) {
                throw Util.unexpectedNull("blurb", "blurb", reader)
            }
            // Bit 31 is the sign bit, so Int.MIN_VALUE is 1 shl 31 and its inverse is 0x7fffffff.
            mask0 = mask0 and Int.MIN_VALUE.inv()
          }
        32 -> {
            // recommendText was declared non-null in JSON code generation settings, but is null in
              //   JSON
            recommendText = stringAdapter.fromJson(reader)
            if (recommendText == null) {
                throw Util.unexpectedNull("recommendText", "recommendText", reader)
            }
            // Index 32 starts the second mask at bit 0, because one Int holds only 32 flags.
            mask1 = mask1 and 1.inv()
          }
        33 -> {
            // heatText was declared non-null in JSON code generation settings, but is null in JSON
            heatText = stringAdapter.fromJson(reader)
            if (heatText == null) {
                throw Util.unexpectedNull("heatText", "heatText", reader)
            }
            mask1 = mask1 and 2.inv()
          }
        34 -> {
            // area was declared non-null in JSON code generation settings, but is null in JSON
            area = stringAdapter.fromJson(reader)
            if (area == null) {
                throw Util.unexpectedNull("area", "area", reader)
            }
            mask1 = mask1 and 4.inv()
          }
        35 -> {
            // cornerTags was declared non-null in JSON code generation settings, but is null in JSON
            cornerTags = listOfCardTagAdapter.fromJson(reader)
            if (cornerTags == null) {
                throw Util.unexpectedNull("cornerTags", "cornerTags", reader)
            }
            mask1 = mask1 and 8.inv()
          }
        36 -> {
            // rank is the only Int read with the nullable adapter, so a JSON null is kept here
            // instead of being rejected.
            rank = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 16.inv()
          }
        37 -> {
            // specialLabel was declared non-null in JSON code generation settings, but is null in JSON
            specialLabel = stringAdapter.fromJson(reader)
            if (specialLabel == null) {
                throw Util.unexpectedNull("specialLabel", "specialLabel", reader)
            }
            mask1 = mask1 and 32.inv()
          }
        38 -> {
            // The key is is_short_drama, and a null value is accepted and stored as is.
            tellaToFlag = nullableBooleanAdapter.fromJson(reader)
            mask1 = mask1 and 64.inv()
          }
        39 -> {
            // typeName was declared non-null in JSON code generation settings, but is null in JSON
            typeName = stringAdapter.fromJson(reader)
            if (typeName == null) {
                throw Util.unexpectedNull("typeName", "typeName", reader)
            }
            mask1 = mask1 and 128.inv()
          }
        40 -> {
            subtitleTag = nullableSubtitleTagAdapter.fromJson(reader)
            mask1 = mask1 and 256.inv()
          }
        41 -> {
            // metaText was declared non-null in JSON code generation settings, but is null in JSON
            metaText = stringAdapter.fromJson(reader)
            if (metaText == null) {
                throw Util.unexpectedNull("metaText", "metaText", reader)
            }
            mask1 = mask1 and 512.inv()
          }
        42 -> {
            // rawRecommendText was declared non-null in JSON code generation settings, but is null in
              //   JSON
            rawRecommendText = stringAdapter.fromJson(reader)
            if (rawRecommendText == null) {
                throw Util.unexpectedNull("rawRecommendText", "rawRecommendText", reader)
            }
            mask1 = mask1 and 1024.inv()
          }
        43 -> {
            // The last option index, 43, maps to bit 11 of mask1. That is the highest bit the
            // fast-path check expects to be cleared.
            previewVideoUrl = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 2048.inv()
          }
        else -> {}
      }
    }
    // endObject fails if the reader is not at the end of this object, so a malformed object never
    // reaches construction.
    reader.endObject()
    // Each bit starts at 1 in the masks and is cleared when its key is read, so this fast path
    // runs only when all 44 keys appeared. mask0 covers keys 0 to 31 and must be 0. mask1 covers
    // keys 32 to 43 in its low 12 bits, so -1 with those bits cleared is 0xfffff000; its upper 20
    // bits are never touched.
    if (mask0 == 0 && mask1 == 0xfffff000.toInt()) {
      // Every !! below is for a key whose bit is clear, so its case already rejected null and
      // stored a value. None of them can throw here.
      return VideoItem(
          videoId = videoId!!,
          chapterId = chapterId!!,
          title = title,
          videoName = videoName,
          cover = cover,
          horizontalCover = horizontalCover,
          coverUrlHorizontal = coverUrlHorizontal!!,
          tag = tag,
          score = score,
          intro = intro,
          flag = flag,
          year = year,
          type = type!!,
          totalChapter = totalChapter!!,
          isMovie = isMovie!!,
          duration = duration!!,
          playCount = playCount!!,
          scoreValue = scoreValue!!,
          tags = tags!!,
          updateInfo = updateInfo!!,
          updateTime = updateTime!!,
          calriVioType = calriVioType!!,
          calriVioEpisodes = calriVioEpisodes!!,
          isFollowing = isFollowing!!,
          followCount = followCount!!,
          isReserved = isReserved!!,
          reservationCount = reservationCount!!,
          previewDescription = previewDescription!!,
          showComingSoonBadge = showComingSoonBadge!!,
          isRandom = isRandom!!,
          actors = actors!!,
          blurb = blurb!!,
          recommendText = recommendText!!,
          heatText = heatText!!,
          area = area!!,
          cornerTags = cornerTags!!,
          rank = rank,
          specialLabel = specialLabel!!,
          tellaToFlag = tellaToFlag,
          typeName = typeName!!,
          subtitleTag = subtitleTag,
          metaText = metaText!!,
          rawRecommendText = rawRecommendText!!,
          previewVideoUrl = previewVideoUrl,
        )
    } else {
      // This branch runs when at least one key was absent, even one for a nullable property. The
      // parameter list must match VideoItem's constructor exactly: 44 properties in order, then
      // two Int masks and the marker. rank and tellaToFlag use object types because those
      // properties are nullable.
      val localConstructor: Constructor<VideoItem> = this.constructorRef ?:
          VideoItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, String::class.java, SubtitleTag::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The two masks follow the 44 values. The final null fills the marker parameter that tells
      // this constructor apart from the primary one.
      return localConstructor.newInstance(
          videoId,
          chapterId,
          title,
          videoName,
          cover,
          horizontalCover,
          coverUrlHorizontal,
          tag,
          score,
          intro,
          flag,
          year,
          type,
          totalChapter,
          isMovie,
          duration,
          playCount,
          scoreValue,
          tags,
          updateInfo,
          updateTime,
          calriVioType,
          calriVioEpisodes,
          isFollowing,
          followCount,
          isReserved,
          reservationCount,
          previewDescription,
          showComingSoonBadge,
          isRandom,
          actors,
          blurb,
          recommendText,
          heatText,
          area,
          cornerTags,
          rank,
          specialLabel,
          tellaToFlag,
          typeName,
          subtitleTag,
          metaText,
          rawRecommendText,
          previewVideoUrl,
          mask0,
          mask1,
          null,
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VideoItem?): Unit {
    // A null top-level value is rejected here. Callers that need to write null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 44 keys are written in the same order and with the same names as the options list, so
    // output read back by fromJson always takes the constructor fast path.
    writer.beginObject()
    writer.name("video_id")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("chapter_id")
    longAdapter.toJson(writer, value_.chapterId)
    writer.name("title")
    // A null is handed to the writer. Whether the key is kept or dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("video_name")
    nullableStringAdapter.toJson(writer, value_.videoName)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value_.cover)
    writer.name("horizontal_cover")
    nullableStringAdapter.toJson(writer, value_.horizontalCover)
    writer.name("coverUrlHorizontal")
    stringAdapter.toJson(writer, value_.coverUrlHorizontal)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("score")
    nullableStringAdapter.toJson(writer, value_.score)
    writer.name("intro")
    nullableStringAdapter.toJson(writer, value_.intro)
    writer.name("flag")
    nullableStringAdapter.toJson(writer, value_.flag)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("total_chapter")
    intAdapter.toJson(writer, value_.totalChapter)
    writer.name("IsMovie")
    booleanAdapter.toJson(writer, value_.isMovie)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("playCount")
    longAdapter.toJson(writer, value_.playCount)
    writer.name("scoreValue")
    doubleAdapter.toJson(writer, value_.scoreValue)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("updateInfo")
    stringAdapter.toJson(writer, value_.updateInfo)
    writer.name("updateTime")
    stringAdapter.toJson(writer, value_.updateTime)
    writer.name("calriVioType")
    stringAdapter.toJson(writer, value_.calriVioType)
    writer.name("calriVioEpisodes")
    intAdapter.toJson(writer, value_.calriVioEpisodes)
    writer.name("isFollowing")
    booleanAdapter.toJson(writer, value_.isFollowing)
    writer.name("followCount")
    stringAdapter.toJson(writer, value_.followCount)
    writer.name("isReserved")
    booleanAdapter.toJson(writer, value_.isReserved)
    writer.name("reservationCount")
    stringAdapter.toJson(writer, value_.reservationCount)
    writer.name("previewDescription")
    stringAdapter.toJson(writer, value_.previewDescription)
    writer.name("showComingSoonBadge")
    booleanAdapter.toJson(writer, value_.showComingSoonBadge)
    writer.name("isRandom")
    booleanAdapter.toJson(writer, value_.isRandom)
    writer.name("actors")
    listOfStringAdapter.toJson(writer, value_.actors)
    writer.name("blurb")
    stringAdapter.toJson(writer, value_.blurb)
    writer.name("recommendText")
    stringAdapter.toJson(writer, value_.recommendText)
    writer.name("heatText")
    stringAdapter.toJson(writer, value_.heatText)
    writer.name("area")
    stringAdapter.toJson(writer, value_.area)
    writer.name("cornerTags")
    listOfCardTagAdapter.toJson(writer, value_.cornerTags)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("specialLabel")
    stringAdapter.toJson(writer, value_.specialLabel)
    writer.name("is_short_drama")
    // The key is is_short_drama, not the property name, matching the name read at index 38.
    nullableBooleanAdapter.toJson(writer, value_.tellaToFlag)
    writer.name("typeName")
    stringAdapter.toJson(writer, value_.typeName)
    writer.name("subtitleTag")
    nullableSubtitleTagAdapter.toJson(writer, value_.subtitleTag)
    writer.name("metaText")
    stringAdapter.toJson(writer, value_.metaText)
    writer.name("rawRecommendText")
    stringAdapter.toJson(writer, value_.rawRecommendText)
    writer.name("previewVideoUrl")
    nullableStringAdapter.toJson(writer, value_.previewVideoUrl)
    writer.endObject()
  }
}
