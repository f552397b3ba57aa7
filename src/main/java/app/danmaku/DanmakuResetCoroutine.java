/*
 * Coroutine body that resets danmaku display state once the view is prepared. It removes every
 * danmaku on screen and clears the pending queue and the special danmakus. It then records a
 * pending seek to time with a 3000 ms deadline, and restarts or pauses the controller to match its
 * playing flag. If the view is not prepared, nothing changes. invoke builds a fresh copy through
 * create and runs it to completion, because the body never suspends.
 */
package app.danmaku;

import app.network.client.VideoUtilsKt;

import kotlin.jvm.functions.Function2;

public final class DanmakuResetCoroutine extends R9.i implements Function2 {
    public final DanmakuController owner;
    public final long time;

    public DanmakuResetCoroutine(DanmakuController danmakuController, long time, P9.c continuation) {
        super(2, continuation);
        this.owner = danmakuController;
        this.time = time;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        return new DanmakuResetCoroutine(this.owner, this.time, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DanmakuResetCoroutine danmakuResetCoroutine = (DanmakuResetCoroutine) create((qb.A_2) obj, (P9.c) obj2);
        L9.r_2 unit = L9.r_2.a;
        danmakuResetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        if (this.owner.view.isPrepared()) {
            DanmakuController danmakuController = this.owner;
            danmakuController.view.removeAllDanmakus(true);
            M9.r_2.C0((long[]) danmakuController.rowTimes.value, 0L);
            ((M9.q_2) danmakuController.pendingQueue.value).clear();
            danmakuController.specialDanmakus.clear();
            PendingSeek pendingSeek = this.owner.seekState;
            pendingSeek.seekTarget = this.time;
            pendingSeek.pending = true;
            // The deadline is the clock reading plus 3000; for example, a clock of 10000 gives
            // 13000.
            pendingSeek.deadline = ((Number) pendingSeek.clock.invoke()).longValue() + 3000L;
            // The clock is restarted only when the controller was playing; otherwise pause keeps
            // the danmaku stopped.
            if (this.owner.playing) {
                this.owner.clock.start();
            } else {
                this.owner.pause();
            }
        }
        return L9.r_2.a;
    }
}
