/*
 * Mutable holder of eight callback slots for the sections of the video detail list; each slot
 * starts null and is assigned on its own.
 */
package app.videodetail;

import videodetail.DetailCallbacks;
import videodetail.VideoDetailLambda;

public final class DetailHolders {
    public VideoDetailLambda actions;
    public DetailCallbacks chips;
    public DetailCallbacks episodes;
    public VideoDetailLambda header;
    public DetailCallbacks recommend;
    public DetailCallbacks recommendHeader;
    public VideoDetailLambda tags;
    public VideoDetailLambda title;
}
