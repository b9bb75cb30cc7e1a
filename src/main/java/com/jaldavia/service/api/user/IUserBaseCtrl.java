package com.jaldavia.service.api.user;

import com.dalvenix.core.CoreUtils;

public interface IUserBaseCtrl {
    static String beginName() {
        return "IUserBaseCtrl";
    }

    /**
     * Evaluated once when the interface initializes, and always equals "IUserBaseCtrl"; the user
     * controllers log under it.
     */
    String TAG = "IUserBaseCtrl";

    default void onInit() {
    }

    default void sendEvent(Object event) {
        CoreUtils.send(event);
    }

    default void onLogout() {
    }
}
