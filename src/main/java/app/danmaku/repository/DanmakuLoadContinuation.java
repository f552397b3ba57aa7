/*
 * Keeps the paused state of MultiTypeHandler.fetchDanmaku, including the config, the item list,
 * both iterators and the index of a loop in progress. On resume it stores the result and calls
 * fetchDanmaku again with itself, so the work carries on from the saved position.
 */
package app.danmaku.repository;

import app.dispatch2.MultiTypeHandler;

import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuApiDto;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuConfigDto;

import java.util.Iterator;
import java.util.List;

public final class DanmakuLoadContinuation extends R9.c {
    public MultiTypeHandler currentHandler;
    public ThirdDanmakuConfigDto config;
    public List items;
    public Iterator iterator;
    public ThirdDanmakuApiDto apiDto;
    public Iterator sourceIterator;
    public int index;
    public Object result;
    public int label;
    public final MultiTypeHandler handler;

    public DanmakuLoadContinuation(MultiTypeHandler multiTypeHandler, R9.c continuation) {
        super(continuation);
        this.handler = multiTypeHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the low bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return this.handler.fetchDanmaku(null, null, this);
    }
}
