package com.jaldavia.core.im;

/**
 * Answer to a socket request whose reply is read as a report (errno, errmsg, data).
 */
public abstract class IMProCallBack extends IMCallBack {

    @Override
    public void onSuccess(String data) {
        onSuccessPro(new IMReportBean(data));
    }

    public abstract void onSuccessPro(IMReportBean data);
}
