package analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.List;

import app.consent.ConsentHolder;

import kotlin.jvm.functions.Function0;

public final class SourceHolder {
    public boolean active;
    public final List items;
    public final Function0 factory;

    public SourceHolder(ConsentHolder bannerPreviewHost, List list) {
        Function0 parallelism = () -> SystemClock.elapsedRealtime();
        this.items = list;
        // factory is always the same elapsed-time clock, whatever the arguments.
        this.factory = parallelism;
    }

    /** Runs each installer once, in list order; called only after privacy consent. */
    public synchronized void start(Context context) {
        if (active) return;
        active = true;
        for (Object installer : items) ((Initializer) installer).initialize(context.getApplicationContext());
    }
}
