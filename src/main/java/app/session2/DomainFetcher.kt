package app.session2

import com.pelrarix.bwandroidvideo.core.network.origin.ServiceDomainsEnvelope
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Response

open class DomainFetcher @Inject constructor(moshi: Moshi) {
  @JvmField
  val httpClient: OkHttpClient = okhttp3.OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .followRedirects(true)
    .followSslRedirects(true)
    .build()

  @JvmField
  val envelopeAdapter = moshi.adapter(ServiceDomainsEnvelope::class.java)

  companion object {
    /**
     * Reads the response body as UTF-8 text with a hard cap.
     *
     * @return the body text, or `null` if there is no body or it exceeds 16384 bytes.
     */
    @JvmStatic
    fun Response.readBodyText(): String? {
      val source = body?.source() ?: return null
      source.request(16_385L)
      if (source.buffer.size > 16_384L) return null
      return source.buffer.readUtf8()
    }
  }
}
