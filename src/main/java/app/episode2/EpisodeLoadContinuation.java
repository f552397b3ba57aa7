/*
 * Saves the state of a suspended SwitchingCollector.pruneDownloads call, including the presenter
 * and collector it was using. Resuming stores the result and re-enters pruneDownloads with this
 * continuation.
 */
package app.episode2;

import app.download.select.SwitchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpisodeLoadContinuation extends ContinuationImpl {
    public Object result;
    public DownloadEpisodesPresenter state;
    public SwitchingCollector source;
    public final SwitchingCollector source2;
    public int label;

    public EpisodeLoadContinuation(SwitchingCollector collector, Continuation completion) {
        super(completion);
        this.source2 = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit of label changes; its lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.source2.pruneDownloads(null, this);
    }
}
