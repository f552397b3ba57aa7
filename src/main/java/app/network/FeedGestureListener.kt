package app.network

/** The gesture listener of a short-drama feed item: it carries the item's view holder to the gesture code. */
class FeedGestureListener<H>(val holder: H)
