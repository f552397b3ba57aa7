package app.repository;

import R9.c;

public final class RetryContinuation extends c {
    /**
     * L$0 and L$1 hold the repository and the id string across the suspension.
     */
    public DownloadRepository L$0;
    public String L$1;
    public int label;
    public Object result;
    public final DownloadRepository this$0;

    public RetryContinuation(DownloadRepository downloadRepository, c continuation) {
        super(continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null id below is a placeholder.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retry(null, this);
    }
}
