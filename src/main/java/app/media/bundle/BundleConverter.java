/*
 * A single Mapper whose behavior is chosen by the kind number fixed at construction. Kind 0
 * renders a string either as a bare token or as a quoted, escaped string. Kind 1 turns any
 * collection into a frozen counting set. Kinds 2 through 17 convert media3 objects to and from
 * Bundles, or pass them to static helpers. Any other kind hands a Track to Mp4Extractor.a. Each
 * call casts its argument to the type its kind expects, so a wrong type fails with
 * ClassCastException.
 */
package app.media.bundle;

import collections.CountEntry;
import collections.CountTable;
import collections.CountingCollection;
import collections.CountingSetBuilder;
import collections.FrozenCountingSet;
import collections.FrozenSet;
import collections.PackedCountingSet;

import functional.CharFilter;
import functional.Mapper;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import app.network.client.VideoUtilsKt;

public final class BundleConverter implements Mapper {
    public final int kind;

    @Override // functional.Mapper
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                CharFilter tokenChars = Tokens.tokenChars;
                boolean allTokenChars = true;
                // Scans from the end and stops at the first character outside the token set. An
                // empty string skips the loop entirely.
                for (int index = value.length() - 1; index >= 0; index--) {
                    if (!tokenChars.matches(value.charAt(index))) {
                        allTokenChars = false;
                        break;
                    }
                }
                // Values that are empty or hold non-token characters are quoted and escaped.
                if (!allTokenChars || value.isEmpty()) {
                    // Sixteen spare characters cover the two quotes and a few escapes before the
                    // builder has to grow.
                    StringBuilder sb = new StringBuilder(value.length() + 16);
                    sb.append('"');
                    for (int index = 0; index < value.length(); index++) {
                        char ch = value.charAt(index);
                        // Only carriage return, backslash and double quote get a backslash before
                        // them. For example, say "hi" becomes "say \"hi\"" with its outer quotes
                        // added.
                        if (ch == '\r' || ch == '\\' || ch == '"') {
                            sb.append('\\');
                        }
                        sb.append(ch);
                    }
                    value = sb.append('"').toString();
                }
                return value;
            }
            case 1:
                Collection collection = (Collection) obj;
                int defaultSize = FrozenCountingSet.DEFAULT_SIZE;
                // A collection that is already a FrozenCountingSet is returned unchanged, with no
                // copy.
                if (collection instanceof FrozenCountingSet) {
                    FrozenCountingSet frozen = (FrozenCountingSet) collection;
                    frozen.getClass();
                    return frozen;
                }
                boolean counting = collection instanceof CountingCollection;
                // Counting sources size the new table by their distinct element count. Any other
                // collection starts at 11.
                int expectedSize = counting
                        ? ((FrozenSet) ((PackedCountingSet) (CountingCollection) collection).distinctElements()).size()
                        : 11;
                CountingSetBuilder builder = new CountingSetBuilder();
                builder.built = false;
                CountTable table = new CountTable();
                table.init(expectedSize);
                builder.table = table;
                if (counting) {
                    CountingCollection source = (CountingCollection) collection;
                    PackedCountingSet packed = source instanceof PackedCountingSet ? (PackedCountingSet) source : null;
                    CountTable sourceTable = packed != null ? packed.table : null;
                    if (sourceTable != null) {
                        table.ensureCapacity(Math.max(table.size, sourceTable.size));
                        // Walks table slots 0 to size-1, using -1 as the stop marker. An empty
                        // source table never enters the loop.
                        int index = sourceTable.size == 0 ? -1 : 0;
                        while (index >= 0) {
                            VideoUtilsKt.checkElementIndex(index, sourceTable.size);
                            Object element = sourceTable.keys[index];
                            VideoUtilsKt.checkElementIndex(index, sourceTable.size);
                            // Each element is added with its stored count, so multiplicities carry
                            // over without iterating copies.
                            builder.addCopies(sourceTable.counts[index], element);
                            index++;
                            if (index >= sourceTable.size) {
                                index = -1;
                            }
                        }
                    } else {
                        // With no packed table to copy, entries are read one at a time, each with
                        // its count.
                        FrozenCountingSet frozenSource = (FrozenCountingSet) source;
                        Set entries = frozenSource.entries();
                        CountTable builderTable = builder.table;
                        builderTable.ensureCapacity(Math.max(builderTable.size, entries.size()));
                        for (CountEntry entry : (Iterable<CountEntry>) frozenSource.entries()) {
                            Object element = entry.element;
                            builder.addCopies(entry.getCount(), element);
                        }
                    }
                } else {
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        // A plain collection adds one copy per element, so duplicates raise that
                        // element's count.
                        builder.add(it.next());
                    }
                }
                Objects.requireNonNull(builder.table);
                // An empty result returns the shared EMPTY set rather than a new instance.
                if (builder.table.size == 0) {
                    return PackedCountingSet.EMPTY;
                }
                // The builder is flagged as built before its table is handed to the new set.
                builder.built = true;
                return new PackedCountingSet(builder.table);
            case 2:
                // Kinds 2 to 13 pair toBundle and fromBundle calls for Label, StreamKey,
                // SubtitleConfiguration, Format, TrackSelectionOverride and Tracks.Group.
                return ((Label) obj).toBundle();
            case 3:
                return Label.fromBundle((Bundle) obj);
            case 4:
                return Format.a((Label) obj);
            case 5:
                return ((StreamKey) obj).toBundle();
            case 6:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 7:
                return StreamKey.fromBundle((Bundle) obj);
            case 8:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 9:
                return Format.fromBundle((Bundle) obj);
            case 10:
                return ((TrackSelectionOverride) obj).toBundle();
            case 11:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            case 12:
                return ((Tracks.Group) obj).toBundle();
            case 13:
                return Tracks.Group.fromBundle((Bundle) obj);
            case 14:
                // Kinds 14 and 15 pass their argument to static helpers named by single letters.
                return DefaultGainProvider.Builder.b((Pair) obj);
            case 15:
                return CueGroup.a((Cue) obj);
            case 16:
                return Cue.fromBundle((Bundle) obj);
            case 17:
                // Kind 17 writes a Cue through toBinderBasedBundle.
                return ((Cue) obj).toBinderBasedBundle();
            default:
                // Every kind above 17, and any negative kind, lands here.
                return Mp4Extractor.a((Track) obj);
        }
    }

    /**
     * kind never changes after construction, so one instance always performs the same mapping.
     */
    public BundleConverter(int kind) {
        this.kind = kind;
    }
}
