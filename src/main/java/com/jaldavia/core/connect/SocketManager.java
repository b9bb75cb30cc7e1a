package com.jaldavia.core.connect;

import com.dalvenix.core.util.Json;

/**
 * The room socket connection's listener types.
 */
public class SocketManager {

    /**
     * Told of the socket's login state and of every notice the server pushes.
     */
    public interface IMNoticeMsgListener {
        void onLoginError(int errCode, String reason);

        void onDisconnection(boolean isCloseSelf);

        void onDisConnectIMLoginSuc();

        void onNotice(Json notice);
    }
}
