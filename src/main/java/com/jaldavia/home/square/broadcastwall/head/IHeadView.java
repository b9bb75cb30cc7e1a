package com.jaldavia.home.square.broadcastwall.head;

/**
 * View side of the broadcast wall's head card; the card binds its data itself.
 */
public interface IHeadView {
}
