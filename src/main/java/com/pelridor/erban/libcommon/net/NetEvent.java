package com.pelridor.erban.libcommon.net;

/**
 * Posted when the server answers 401: the session is no longer valid.
 */
public class NetEvent {
}
