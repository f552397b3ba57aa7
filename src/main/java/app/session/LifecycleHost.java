/*
 * Combines MapUtils and PlaylistEvent and adds access to a KingKongRowViewHolder through
 * getChannel.
 */
package app.session;

import db.MapUtils;
import db.KingKongRowViewHolder;

import app.collection.PlaylistEvent;

public interface LifecycleHost extends MapUtils, PlaylistEvent {
    KingKongRowViewHolder getChannel();
}
