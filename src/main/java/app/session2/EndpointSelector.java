/*
 * Steps through a non-empty list of candidate address strings, moving on after each reported
 * failure and skipping blocked entries. onResult records CERT_REJECTED candidates in failed; any
 * other kind marks the round as exhausted. When the walk gets back to cycleStart, a round without
 * exhaustion latches once onto the first failed or blocked candidate and then ignores every result
 * until reset. An exhausted round starts a cooldown from the 5–60 s table and reports
 * RoundExhausted. generation rejects results from before a move or reset, and reset swaps in a new
 * list and clears all round state.
 */
package app.session2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class EndpointSelector {

    public static final long[] DELAYS = new long[]{5_000L, 10_000L, 20_000L, 40_000L, 60_000L};

    public int index;
    public int cycleStart;

    public final LinkedHashSet failed;
    public final LinkedHashSet blocked;

    public int failures;

    public boolean exhausted;

    public boolean cycled;

    public Long cooldownUntil;

    public List candidates;

    public int generation;

    /**
     * An empty list throws IllegalArgumentException; startIndex is clamped, so with 3 candidates 7
     * becomes 2 and -1 becomes 0.
     */
    public EndpointSelector(List list, int startIndex) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("候选地址不能为空");
        }

        // A mutable copy is kept, so later changes to the caller's list do not affect selection.
        this.candidates = CollectionsKt.toMutableList((Iterable) list);

        int m = kotlin.ranges.RangesKt.coerceIn(startIndex, 0, CollectionsKt.getLastIndex(list));
        this.index = m;
        this.cycleStart = m;

        this.failed = new LinkedHashSet();
        this.blocked = new LinkedHashSet();
    }

    public final String current() {
        return (String) this.candidates.get(this.index);
    }

    public final ItemState onResult(FailureKind result, long now, int expectedGeneration) {
        // Callers pass the generation they saw when they started using current(); a result tagged
        // with an older value is stale and ignored.
        if (expectedGeneration != this.generation) {
            return ApplyStateAction.NOOP;
        }
        if (this.cycled) {
            return ApplyStateAction.NOOP;
        }
        // Results that arrive before the cooldown ends are ignored; the first one after it clears
        // the cooldown.
        Long l = this.cooldownUntil;
        if (l != null && now < l.longValue()) {
            return ApplyStateAction.NOOP;
        }
        this.cooldownUntil = null;

        if (result == FailureKind.CERT_REJECTED) {
            this.failed.add(current());
        } else {
            this.exhausted = true;
        }

        // The generation is bumped before moving, so any in-flight result for the old candidate is
        // dropped later.
        this.generation++;
        // Move to the next candidate that is not blocked, stopping at the start of the cycle.
        int nextIndex = (index + 1) % candidates.size();
        this.index = nextIndex;

        // Example: with [A,B,C], index and cycleStart 0 and B blocked, the index goes 1 and then
        // 2, and C is returned as SwitchTo. The loop never passes cycleStart, even if that entry
        // is blocked.
        while (nextIndex != cycleStart && blocked.contains(candidates.get(nextIndex))) {
            nextIndex = (this.index + 1) % candidates.size();
            this.index = nextIndex;
        }

        if (this.index != this.cycleStart) {
            return new SwitchTo(current());
        } else if (!this.exhausted) {
            this.cycled = true;
            // This searches in list order for the first candidate that failed or is blocked. With
            // [A,B,C] all rejected from cycleStart 1, A at index 0 differs from the index 1, so
            // the selector latches onto A. From cycleStart 0 the match equals the index, and NOOP
            // is returned.
            Iterator mIterator = this.candidates.iterator();
            if (!mIterator.hasNext()) {
                return ApplyStateAction.NOOP;
            } else {
                int mIteratorIndex = 0;

                while (true) {
                    String mIteratorElement = (String) mIterator.next();
                    if (this.failed.contains(mIteratorElement) || this.blocked.contains(mIteratorElement)) {
                        break;
                    }
                    mIteratorIndex++;
                    if (!mIterator.hasNext()) {
                        mIteratorIndex = -1;
                        break;
                    }
                }

                if (mIteratorIndex >= 0 && mIteratorIndex != this.index) {
                    this.index = mIteratorIndex;
                    this.cycleStart = mIteratorIndex;
                    return new LatchedOn(this.current());
                }
                return ApplyStateAction.NOOP;
            }
        } else {
            // If the start of the round is blocked, the selector moves to the first unblocked
            // candidate after it, wrapping around; if all are blocked it stays put, and cycleStart
            // follows the index.
            if (this.blocked.contains(this.current())) {
                // Indices of the following candidates, in order, wrapping around.
                IntRange offsets = new IntRange(1, this.candidates.size());
                // Offsets run 1 to size, so with size 3 and index 1 the order is 2, 0, 1, ending
                // on the current index.
                ArrayList mCollectionCandidates1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(offsets, 10));
                IntIterator offsetIterator = offsets.iterator();
                while (offsetIterator.hasNext()) {
                    int offset = offsetIterator.nextInt();
                    mCollectionCandidates1.add(Integer.valueOf((this.index + offset) % this.candidates.size()));
                }

                Object mIteratorFirstOrNull = null;
                for (Object candidate : mCollectionCandidates1) {
                    if (!this.blocked.contains(this.candidates.get(((Number) candidate).intValue()))) {
                        mIteratorFirstOrNull = candidate;
                        break;
                    }
                }
                Integer nextValue = (Integer) mIteratorFirstOrNull;

                if (nextValue != null) {
                    this.index = nextValue.intValue();
                } else {
                    this.index = this.index;
                }
                this.cycleStart = this.index;
            }

            int failures = this.failures;
            // failures 0 gives 5000 ms and 3 gives 40000 ms; 4 or more stays at 60000 ms.
            // exhausted is cleared so the next round is judged on its own results.
            int m = kotlin.ranges.RangesKt.coerceIn(failures, 0, 4);
            long nextCooldownTimeDelay = EndpointSelector.DELAYS[m];
            this.failures = this.failures + 1;
            this.exhausted = false;
            this.cooldownUntil = Long.valueOf(now + nextCooldownTimeDelay);
            return new RoundExhausted(current(), nextCooldownTimeDelay);
        }
    }

    /**
     * Returns null when the current address is also in the new list and its position is kept.
     * Otherwise it returns the new first candidate. Either way, all failure, block, cooldown and
     * latch state is cleared and the generation is bumped.
     */
    public final String reset(List list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("候选地址不能为空");
        } else {
            String str = null;
            // The lookup must run before candidates is replaced, because current() reads the old
            // list.
            int mFirstIndex = list.indexOf(current());

            this.candidates = CollectionsKt.toMutableList((Iterable) list);
            this.blocked.clear();
            this.failed.clear();
            this.cooldownUntil = null;
            this.failures = 0;
            this.exhausted = false;
            this.cycled = false;
            this.generation = this.generation + 1;

            if (mFirstIndex >= 0) {
                this.index = mFirstIndex;
                this.cycleStart = mFirstIndex;
            } else {
                this.index = 0;
                this.cycleStart = 0;
                str = this.current();
            }
            return str;
        }
    }
}
