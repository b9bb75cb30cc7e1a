package com.jaldavia.home.home.hall.head;

/**
 * View side of the home head (banner, tabs, interested users); its presenter only sends requests.
 */
public interface IHomeHeadView {
}
