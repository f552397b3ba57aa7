/*
 * Stand-in for MagicIndicator, written for this build: no registry serves the library. Only what
 * the app calls: a tab strip that draws the titles its adapter gives and follows a pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title: told when it is selected and how far the pager has moved onto or off it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager moves off this title; leavePercent runs 0..1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager moves onto this title; enterPercent runs 0..1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
