/*
 * Keeps the paused state of ThirdDanmakuRepository.fetchConfig, which is the repository reference,
 * the mutex field and a label. On resume it calls fetchConfig again with itself.
 */
package app.danmaku.repository;

public final class DanmakuResolveContinuation extends R9.c {
    public ThirdDanmakuRepository repositoryRef;
    public Object result;
    public yb.a_2 mutex;
    public int label;
    public final ThirdDanmakuRepository repository;

    public DanmakuResolveContinuation(ThirdDanmakuRepository thirdDanmakuRepository, R9.c continuation) {
        super(continuation);
        this.repository = thirdDanmakuRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchConfig(this);
    }
}
