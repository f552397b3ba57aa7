package app.home3

/**
 * 当前时间供给函数，使用系统墙钟。
 */
val currentTimeSupplier: () -> Long = System::currentTimeMillis
