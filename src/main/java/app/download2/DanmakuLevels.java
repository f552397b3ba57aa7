package app.download2;

import app.network.client.VideoUtilsKt;
import java.io.File;
import kotlin.jvm.functions.Function2;

public final class DanmakuLevels extends R9.i implements Function2 {
    public final String $path;

    public DanmakuLevels(String str, P9.c continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        return new DanmakuLevels(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DanmakuLevels) create((qb.A_2) obj, (P9.c) obj2)).invokeSuspend(L9.r_2.a);
    }

    /**
     * Finishes in one step without suspending. A failed result is rethrown; otherwise it reports
     * whether path is an existing regular file, so a directory gives false.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        return Boolean.valueOf(new File(this.$path).isFile());
    }
}
