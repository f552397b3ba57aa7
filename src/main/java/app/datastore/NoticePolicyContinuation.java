/*
 * Carries the paused state of NoticeDisplayStore.shouldShowPopup, with slots for the store, a
 * NoticeDisplayPolicy and a NoticeFrequency so those survive until the call resumes.
 */
package app.datastore;

import com.pelrarix.bwandroidvideo.core.model.app.NoticeDisplayPolicy;
import com.pelrarix.bwandroidvideo.core.model.app.NoticeFrequency;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoticePolicyContinuation extends ContinuationImpl {
    public NoticeDisplayStore repository;
    public NoticeDisplayPolicy displayPolicy;
    public NoticeFrequency frequency;
    public Object result;
    public int label;
    public final NoticeDisplayStore owner;

    public NoticePolicyContinuation(NoticeDisplayStore noticeDisplayStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noticeDisplayStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume in the sign bit, then calls shouldShowPopup again with null as its first
        // argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.shouldShowPopup(null, this);
    }
}
