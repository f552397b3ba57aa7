/*
 * Danmaku library parser whose parse ignores any data source and always returns a new, empty
 * Danmakus collection.
 */
package app.danmaku;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public final class DanmakuParser extends BaseDanmakuParser {
    @Override // master.flame.danmaku.danmaku.parser.BaseDanmakuParser
    public final IDanmakus parse() {
        return new Danmakus();
    }
}
