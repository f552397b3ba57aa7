/*
 * Keeps a profile layout as JSON in one file under filesDir. Reads, writes and deletes happen on
 * Dispatchers.IO, and conversion uses a lazily built Moshi adapter. loadLayout returns null both
 * when the file cannot be read and when its content does not parse. Only the second case removes
 * the file.
 */
package app.datastore

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ProfileLayoutStore @Inject constructor(
    @param:ApplicationContext val context: Context
) {

    /**
     * An adapter for Any yields Moshi's generic shapes (maps, lists, strings, doubles, booleans)
     * rather than a typed model.
     */
    private val adapter by lazy { Moshi.Builder().build().adapter(Any::class.java) }
    val layoutFile by lazy { File(File(context.filesDir, "profile_layout"), "layout.json") }

    suspend fun loadLayout(): Any? {
        val json = try {
            withContext(Dispatchers.IO) {
                (layoutFile as File).readText()
            }
        } catch (e: Throwable) {
            // Any read error, including a missing file, makes loadLayout return null early without
            // deleting anything.
            null
        } ?: return null
        val loaded = try {
            adapter.fromJson(json)
        } catch (e: Throwable) {
            null
        }
        // 解析失败或结果为空时删除布局文件
        if (loaded == null) clearLayout()
        return loaded
    }

    suspend fun clearLayout() {
        withContext(Dispatchers.IO) {
            (layoutFile as File).delete()
        }
    }

    /** Writes [layout] as JSON to the layout file on the IO dispatcher, creating its folder. */
    suspend fun saveAsync(layout: Any) {
        withContext(Dispatchers.IO) {
            layoutFile.parentFile?.mkdirs()
            layoutFile.writeText(adapter.toJson(layout))
        }
    }
}
