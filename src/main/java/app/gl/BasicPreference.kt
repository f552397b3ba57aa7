package app.gl

/** Where the frame on screen comes from: nothing yet, the decoder's OES texture, or YUV planes. */
enum class BasicPreference { NONE, OES, YUV }
