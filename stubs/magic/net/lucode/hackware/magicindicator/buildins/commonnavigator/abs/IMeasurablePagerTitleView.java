/*
 * Stand-in for MagicIndicator, written for this build: no registry serves the library. Only what
 * the app calls: a tab strip that draws the titles its adapter gives and follows a pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that tells where its content lies, in its parent's coordinates. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
