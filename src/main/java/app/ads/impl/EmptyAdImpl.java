package app.ads.impl;

import app.ads.api.AdContract;

/**
 * Empty implementation of AdContract.
 */
public final class EmptyAdImpl implements AdContract {
}
