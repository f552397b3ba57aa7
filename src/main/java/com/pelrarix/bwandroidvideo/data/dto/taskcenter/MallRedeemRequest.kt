/*
 * A single-field JSON body whose mode property defaults to "coins" when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MallRedeemRequest(val mode: String = "coins")
