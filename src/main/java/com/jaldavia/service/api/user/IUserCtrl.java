package com.jaldavia.service.api.user;

/**
 * Queries about other users made for the signed-in user.
 */
public interface IUserCtrl extends IUserBaseCtrl {

    /**
     * Asks for the nick colours of the users in uids; AppEvent.OnUsersColorEvent answers with the
     * colours by uid, tagged with colorText so each asker knows its own answer.
     */
    void requestUsersColor(String colorText, String type, String uids);
}
