package analytics;

import java.util.List;

import app.consent.ConsentHolder;

import kotlin.jvm.functions.Function0;

public final class SourceHolder {
    public boolean active;
    public final List items;
    public final Function0 factory;

    public SourceHolder(ConsentHolder bannerPreviewHost, List list) {
        coil3.network.b parallelism = new coil3.network.b(8);
        this.items = list;
        // factory is always a new coil3.network.b built with 8, whatever the arguments.
        this.factory = parallelism;
    }
}
