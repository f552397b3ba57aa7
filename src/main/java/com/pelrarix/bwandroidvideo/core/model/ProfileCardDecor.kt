/*
 * Holds the badge decoration for a profile card. EMPTY is a shared instance that is not verified
 * and has no calriVio.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * 个人卡片的装饰：
 *   - [calriVio]：VIP 标
 *   - [verified] / [verificationIcon]：认证徽章
 */
data class ProfileCardDecor(
  val verified: Boolean = false,
  val verificationIcon: String = "",
  val calriVio: CalriVio? = null,
) {
  companion object {
    val EMPTY = ProfileCardDecor()
  }
}
