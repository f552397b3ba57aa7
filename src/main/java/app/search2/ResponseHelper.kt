package app.search2

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse

/** Functional collapse of a response -> data, throwing when unsuccessful. */
object ResponseHelper {
  /**
   * Throws when isSuccess is false or data is null, with msg or a default text.
   */
  fun <T : Any> unwrap(resp: ApiResponse<T>): T =
      (resp.takeUnless { !it.isSuccess }?.data)
          ?: throw ServerErrorException(resp.msg ?: "request failed")
}
