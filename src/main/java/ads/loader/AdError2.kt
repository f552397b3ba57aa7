/*
 * Holds an ad error code, message and optional raw detail.
 */
package ads.loader

data class AdError2(val code: Int, val message: String, val raw: String?) {
    override fun toString(): String = "AdError(code=$code, message=$message, raw=$raw)"
}
