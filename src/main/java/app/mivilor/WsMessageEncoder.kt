/*
 * Turns outgoing room commands into JSON text frames for the WebSocket, using the injected Moshi
 * instance.
 */
package app.mivilor

import com.pelrarix.bwandroidvideo.data.repository.cyvano.WsHeadDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class WsMessageEncoder @Inject
constructor(internal val moshi: Moshi) {
    internal val headAdapter: JsonAdapter<WsHeadDto> = moshi.adapter(WsHeadDto::class.java)

    /** 拼接新协议 `{"type":"<type>","data":<json(data)>}` 消息体。 */
    fun buildEnvelope(type: String, data: Map<String, Any?>): String {
        // A Map<String, Any> adapter writes each value by its runtime type, so type "chat" with
        // content "hi" gives {"type":"chat","data":{"content":"hi"}}.
        val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val dataJson = moshi.adapter<Map<String, Any?>>(mapType).toJson(data)
        return "{\"type\":\"$type\",\"data\":$dataJson}"
    }
}
