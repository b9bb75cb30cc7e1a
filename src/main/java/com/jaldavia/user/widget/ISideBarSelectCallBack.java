/*
 * Receives the row a SideBar selects, or -1 and "" on release.
 */
package com.jaldavia.user.widget;

public interface ISideBarSelectCallBack {

    public void onItemSelected(int index, String item, float itemHeight);

}
