package app.history.sync;

import androidx.datastore.preferences.core.Preferences;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector of MappedFlow: each preferences snapshot becomes, for the scope key, its
 * delete-all flag (mode 0, false when missing) or its pending video-delete ids (mode 1, entries
 * that are no Long dropped, empty when missing), as PendingOpsStore reads them.
 */
public final class PreferenceFlowCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final PendingOpsStore store;
    public final String scopeKey;
    public final int mode;

    public PreferenceFlowCollector(FlowCollector downstream, PendingOpsStore store, String scopeKey, int mode) {
        this.downstream = downstream;
        this.store = store;
        this.scopeKey = scopeKey;
        this.mode = mode;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Preferences prefs = (Preferences) value;
        if (mode == 0) {
            Boolean flag = prefs.get(store.deleteAllKey(scopeKey));
            return downstream.emit(flag != null ? flag : Boolean.FALSE, continuation);
        }
        Set<String> raw = prefs.get(store.videoDeleteKey(scopeKey));
        Set<Long> ids = new LinkedHashSet<>();
        if (raw != null) {
            for (String s : raw) {
                Long id = kotlin.text.StringsKt.toLongOrNull(s);
                if (id != null) ids.add(id);
            }
        }
        return downstream.emit(ids, continuation);
    }
}
