/*
 * Coroutine body that follows the player between play and pause. When enabled, it starts the
 * controller clock, marks the buffer active at time, and resumes drawing if settings allow it.
 * Otherwise it freezes the clock at its current position, marks the buffer inactive and pauses the
 * controller. Like the reset coroutine, invoke creates a fresh copy and runs it through without
 * suspending.
 */
package app.danmaku;

import app.network.client.VideoUtilsKt;

import kotlin.jvm.functions.Function2;

public final class DanmakuSeekCoroutine extends R9.i implements Function2 {
    public final boolean enable;
    public final DanmakuController owner;
    public final long time;

    public DanmakuSeekCoroutine(boolean enable, DanmakuController danmakuController, long time, P9.c continuation) {
        super(2, continuation);
        this.enable = enable;
        this.owner = danmakuController;
        this.time = time;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        boolean enable = this.enable;
        DanmakuController danmakuController = this.owner;
        long time = this.time;
        return new DanmakuSeekCoroutine(enable, danmakuController, time, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DanmakuSeekCoroutine danmakuSeekCoroutine = (DanmakuSeekCoroutine) create((qb.A_2) obj, (P9.c) obj2);
        L9.r_2 unit = L9.r_2.a;
        danmakuSeekCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        if (this.enable) {
            // start does nothing if the clock is already running, so an already running clock is
            // not rebased.
            this.owner.clock.start();
            DanmakuController danmakuController = this.owner;
            DanmakuBuffer queue = danmakuController.queue;
            queue.active = true;
            // Only position is set here; boundary and ids keep their values, unlike a call to
            // DanmakuBuffer.seek.
            queue.position = this.time;
            // The clock and buffer advance even when settings disable danmaku; only drawing waits.
            if (danmakuController.settings.getEnabled()) {
                this.owner.resumeDanmaku();
            }
        } else {
            PausableClock pausableClock = this.owner.clock;
            // Freeze the clock at its current position
            synchronized (pausableClock) {
                // getPosition must run while running is still true, because only then does it add
                // the elapsed time; swapping these lines would freeze at the stale accumulated
                // value. For example, accumulated 5000 with 2000 ms elapsed at speed 1.5 stores
                // 8000.
                if (pausableClock.running) {
                    pausableClock.accumulated = pausableClock.getPosition();
                    pausableClock.running = false;
                }
            }
            DanmakuController danmakuController = this.owner;
            danmakuController.queue.active = false;
            danmakuController.pause();
        }
        return L9.r_2.a;
    }
}
