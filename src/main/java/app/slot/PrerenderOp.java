package app.slot;

/** One queued slot operation for a list position: prerender it or release it. */
public interface PrerenderOp {
}
