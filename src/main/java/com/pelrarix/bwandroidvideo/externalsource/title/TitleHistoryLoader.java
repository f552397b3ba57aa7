/*
 * Runs as a two-argument suspend block that loads the saved title history. invoke builds a fresh
 * copy bound to the given scope through create and runs invokeSuspend on it with Unit.
 * invokeSuspend reads the store's history file as UTF-8 text and parses it with the adapter from
 * stateAdapter.getValue(). A path that is not a regular file, a parse that yields null, or any
 * throwable during reading or parsing all end in a new empty TitleHistoryStore.State rather than
 * an error.
 */
package com.pelrarix.bwandroidvideo.externalsource.title;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import app.network.client.VideoUtilsKt;

import com.squareup.moshi.JsonAdapter;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** 从历史文件读取 TitleHistoryStore.State；文件不存在或读取/解析失败时返回空状态。 */
public final class TitleHistoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create on each new instance; invokeSuspend reads it back.
     */
    public Object scope;
    public final TitleHistoryStore store;

    public TitleHistoryLoader(TitleHistoryStore titleHistoryStore, Continuation continuation) {
        // Arity 2 matches Function2: a scope plus the continuation.
        super(2, continuation);
        this.store = titleHistoryStore;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The receiver's own scope is never used here; a new instance is created for this scope
        // and run with Unit as its input.
        return ((TitleHistoryLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own copy, so scope is per run while the store is shared by every copy.
        TitleHistoryLoader titleHistoryLoader = new TitleHistoryLoader(this.store, continuation);
        titleHistoryLoader.scope = obj;
        return titleHistoryLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TitleHistoryStore titleHistoryStore = this.store;
        Object result;
        try {
            Object parsed = null;
            File file = titleHistoryStore.historyFile;
            // Missing paths and directories fail isFile, so parsed stays null and the empty
            // default is returned.
            if (!file.isFile()) {
                file = null;
            }
            if (file != null) {
                String json = FilesKt.readText(file, Charsets.UTF_8);
                // fromJson can return null, for example for the JSON text null, which also leads
                // to the empty default.
                parsed = (TitleHistoryStore.State) ((JsonAdapter) titleHistoryStore.stateAdapter.getValue()).fromJson(json);
            }
            result = parsed;
        } catch (Throwable th) {
            // Any throwable is caught, including I/O errors and JSON data errors.
            result = VideoUtilsKt.failure(th);
        }
        // A Result.Failure becomes null, so it takes the same default path as a missing file.
        if (result instanceof Result.Failure) {
            result = null;
        }
        TitleHistoryStore.State state = (TitleHistoryStore.State) result;
        // Callers get the parsed State or a new empty State, never null.
        return state == null ? new TitleHistoryStore.State() : state;
    }
}
