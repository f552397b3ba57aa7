package com.pelrarix.bwandroidvideo.core.model.caltelix

/** 底部 Tab 栏样式种类。 */
enum class AppTabBarKind {
    /** 传统（默认）。 */
    CLASSIC,

    /** 胶囊。 */
    CAPSULE,

    /** 文本。 */
    TEXT;
}
