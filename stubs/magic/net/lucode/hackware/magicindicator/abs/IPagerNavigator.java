/*
 * Stand-in for MagicIndicator, written for this build: no registry serves the library. Only what
 * the app calls: a tab strip that draws the titles its adapter gives and follows a pager.
 */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows and forwards the pager's events to. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
