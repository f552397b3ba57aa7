package com.pelrarix.bwandroidvideo.externalsource.title;

import L9.l_2;
import L9.r_2;

import P9.c;

import R9.i;

import W9.k_2;

import app.network.client.VideoUtilsKt;

import com.squareup.moshi.JsonAdapter;

import java.io.File;

import kotlin.jvm.functions.Function2;

import qb.A_2;

/** 从历史文件读取 TitleHistoryStore.State；文件不存在或读取/解析失败时返回空状态。 */
public final class TitleHistoryLoader extends i implements Function2 {
    public Object scope;
    public final TitleHistoryStore store;

    public TitleHistoryLoader(TitleHistoryStore titleHistoryStore, c continuation) {
        super(2, continuation);
        this.store = titleHistoryStore;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TitleHistoryLoader) create((A_2) coroutineScope, (c) continuation)).invokeSuspend(r_2.a);
    }

    @Override
    public final c create(Object obj, c continuation) {
        TitleHistoryLoader titleHistoryLoader = new TitleHistoryLoader(this.store, continuation);
        titleHistoryLoader.scope = obj;
        return titleHistoryLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        A_2 coroutineScope = (A_2) this.scope;
        TitleHistoryStore titleHistoryStore = this.store;
        Object result;
        try {
            Object parsed = null;
            File file = titleHistoryStore.historyFile;
            // A path that is missing or not a regular file skips reading and ends as the empty
            // default state.
            if (!file.isFile()) {
                file = null;
            }
            if (file != null) {
                String json = k_2.X(file, ob.a_2.a);
                parsed = (TitleHistoryStore.State) ((JsonAdapter) titleHistoryStore.stateLazy.getValue()).fromJson(json);
            }
            result = parsed;
        } catch (Throwable th) {
            result = VideoUtilsKt.failure(th);
        }
        // An l_2 result becomes null, so it takes the same default path as a missing file.
        if (result instanceof l_2) {
            result = null;
        }
        TitleHistoryStore.State state = (TitleHistoryStore.State) result;
        // Never returns null: a missing file, a null parse result or a dropped result all yield a
        // new default State.
        return state == null ? new TitleHistoryStore.State(null, null, null, 7, null) : state;
    }
}
