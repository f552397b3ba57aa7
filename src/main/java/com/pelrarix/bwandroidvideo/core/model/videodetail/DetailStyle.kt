package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 详情页的组件级视觉配置：详情主题与播放器皮肤，每项都可为 `null`。
 */
data class DetailStyle(
  /** 详情主题配置。 */
  val theme: VideoDetailThemeConfig?,
  /** 播放器皮肤配置。 */
  val playerSkin: PlayerSkinConfig?,
)
