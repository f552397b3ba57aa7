package app.search;

import app.preferences.PreferenceFlowMapper;

public final class FlowEmitContinuation extends R9.c {
    public Object result;
    public int label;
    public final PreferenceFlowMapper collector;


    public FlowEmitContinuation(PreferenceFlowMapper preferenceFlowMapper, P9.c continuation) {
        super(continuation);
        this.collector = preferenceFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so emit continues from its saved label rather than
        // restarting.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
