package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title. enterPercent/leavePercent run from 0 to 1 while the pager swipes towards or away
 * from the title's page.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
