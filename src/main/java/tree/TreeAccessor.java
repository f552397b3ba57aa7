/*
 * Declares only abstract members, so an implementation must supply every one. The members answer
 * questions about CollectionBase items, KernelToggleAction values, PlaylistEvent values and
 * PlaylistCollection values. They also map these to helper types such as CoroutineHelpers,
 * ChannelViewModel, KingKongRowViewHolder and MapUtils. The contract fixes no behaviour for
 * missing entries; each implementation decides what its lookups return when nothing matches.
 */
package tree;

import app.collection.CollectionBase;
import app.collection.FrameInfo;
import app.collection.KernelToggleAction;
import app.collection.PlaylistCollection;
import app.collection.PlaylistEvent;
import db.ChannelViewModel;
import db.CoroutineHelpers;
import db.DividerViewHolder;
import db.KingKongRowViewHolder;
import db.MapUtils;
import db.OwnerKey;
import db.SourceKey;
import lookup.LookupKey;
import membership.MembershipStatus;

import java.util.ArrayList;
import java.util.Collection;

public interface TreeAccessor {
    boolean sameEvent(PlaylistEvent firstEvent, PlaylistEvent secondEvent);

    boolean containsPath(KingKongRowViewHolder path);

    boolean isFlagged(PlaylistEvent event);

    int flagIndex(PlaylistEvent event);

    /**
     * A CoroutineHelpers can be looked up from a KernelToggleAction, an OwnerKey, a SourceKey or a
     * CollectionBase. getCompoundFor adds a strict flag whose meaning each implementation defines.
     */
    CoroutineHelpers getCompoundAt(KernelToggleAction action);

    Collection getAllOf(CollectionBase item);

    Collection getAllWithFlag(PlaylistEvent event);

    BasicPreference getBounds(CollectionBase item);

    CoroutineHelpers getCompoundByOwner(OwnerKey owner);

    CoroutineHelpers getCompoundByKey(SourceKey key);

    CoroutineHelpers getCompoundFor(CollectionBase item, boolean strict);

    CoroutineHelpers getCompoundOf(KernelToggleAction action);

    ChannelViewModel getEdgeBetween(CollectionBase firstItem, CollectionBase secondItem);

    ChannelViewModel getEdgeOf(PlaylistCollection collection);

    CoroutineHelpers getFirstOf(CollectionBase item);

    AnnouncementEvent getHandler(PlaylistCollection collection);

    MapUtils getLayoutForCompound(KernelToggleAction action);

    MapUtils getLayoutOf(CollectionBase item);

    int getOrder(KernelToggleAction action);

    /**
     * KingKongRowViewHolder paths are addressed by an action, an item, a FrameInfo or a LookupKey;
     * the first three are paired with an int index.
     */
    KingKongRowViewHolder getPathAt(KernelToggleAction action, int index);

    KingKongRowViewHolder getPathOf(CollectionBase item, int index);

    PlaylistCollection getKindOf(CollectionBase item);

    DividerViewHolder getSummary(KernelToggleAction action);

    KernelToggleAction getCanonical(KernelToggleAction action);

    FrameInfo getInfo(CollectionBase item);

    /**
     * indexOfInfo, indexOfPath and indexOfValue map objects back to int positions.
     */
    int indexOfInfo(FrameInfo info);

    int indexOfPath(KingKongRowViewHolder path);

    int indexOfValue(MembershipStatus status);

    boolean isCompoundValid(KernelToggleAction action);

    boolean isEnabledItem(CollectionBase item);

    boolean isFlagEnabled(PlaylistEvent event);

    boolean isItemDirty(CollectionBase item);

    boolean isKindValid(PlaylistCollection collection);

    boolean isLocked(CollectionBase item);

    boolean isRangeEmpty(ChannelViewModel channel);

    boolean isVisible(CollectionBase item);

    boolean matchesFlag(MembershipStatus status, PlaylistEvent event);

    /**
     * Only removeCompound, releaseItem, resetItem and attachEvent return void; every other member
     * returns a value.
     */
    void removeCompound(KernelToggleAction action);

    boolean sameAs(CollectionBase firstItem, CollectionBase secondItem);

    int sizeOf(PlaylistCollection collection);

    CollectionBase unwrap(CollectionBase item);

    CoroutineHelpers findCompoundByKey(SourceKey key);

    CoroutineHelpers getCompound(KernelToggleAction action);

    void releaseItem(CollectionBase item);

    void resetItem(CollectionBase item);

    boolean isFlagPending(PlaylistEvent event);

    ChannelViewModel getEdgeFor(KernelToggleAction action);

    KingKongRowViewHolder getPathFromInfo(FrameInfo info, int index);

    void attachEvent(CollectionBase item, PlaylistEvent event);

    boolean isFlagActive(PlaylistEvent event);

    OwnerKey getOwner(CollectionBase item);

    boolean isItemEmpty(CollectionBase item);

    ChannelViewModel getEdgeOfPath(KingKongRowViewHolder path);

    MembershipStatus valueAt(PlaylistEvent event, int index);

    KingKongRowViewHolder getPathFor(LookupKey key);

    boolean isCompoundLocked(KernelToggleAction action);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    ChannelViewModel mergeEdges(ArrayList edges);

    boolean isItemSelected(CollectionBase item);

    SourceKey getKey(KernelToggleAction action);

    boolean isFlagFinal(PlaylistEvent event);

    boolean isFlagOptional(PlaylistEvent event);

    boolean isFlagShared(PlaylistEvent event);

    boolean isKindFinal(PlaylistCollection collection);
}
