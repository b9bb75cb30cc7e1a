package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that tells where its content (e.g. the text) lies inside it, so indicators can wrap the
 * content instead of the whole title.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
