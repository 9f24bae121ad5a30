// Stand-in for MagicIndicator's PositionData (JitPack only, not served here): where one title view
// sits inside the navigator, for the indicator to draw under it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Holds only view bounds in this stub, unlike MagicIndicator's class, which also records content
 * bounds.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
