/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, a ViewPager tab indicator no
 * registry serves): what a MagicIndicator shows, told of the pager's moves.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
