/*
 * Immutable bundle of a detail controller, an item index and a DialogSlideIn handler, kept
 * together.
 */
package app.tellato.detail2;

import app.player2.DialogSlideIn;

public final class ItemContext
{
    public final TellaToDetailController controller;
    public final DialogSlideIn itemHandler;
    public final int index;

    public ItemContext(TellaToDetailController controller, int index, DialogSlideIn itemHandler)
    {
        this.controller = controller;
        this.index = index;
        this.itemHandler = itemHandler;
    }
}
