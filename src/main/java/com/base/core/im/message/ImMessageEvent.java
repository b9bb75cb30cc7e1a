/*
 * Groups IM messaging events as nested static classes, each carrying one occurrence: an upload
 * finishing, the message count changing, messages arriving, a send failing or being muted, report
 * closing or history display, and a relation purchase. Empty classes signal by their type alone;
 * the rest take their values in constructors and expose them through getters.
 */
package com.base.core.im.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

public class ImMessageEvent {
    public static class OnUploadFileSuccess {
        private File file;
        private String url;
        private String account;
        private int type;

        public OnUploadFileSuccess(File file, String url, String account, int type) {
            this.file = file;
            this.url = url;
            this.account = account;
            this.type = type;
        }

        public String getAccount() {
            return account;
        }

        public File getFile() {
            return file;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OnImMsgCountChange {
    }

    /**
     * Keeps the list it is given rather than a copy, so later changes made through either
     * reference are seen by both.
     */
    public static class OnIncomingMsgEvent {
        private List<IMMessage> msgList;

        public OnIncomingMsgEvent(List<IMMessage> msgList) {
            this.msgList = msgList;
        }

        public List<IMMessage> getMsgList() {
            return msgList;
        }
    }

    public static class OnSendMsgFailed {
        private String msg;

        public OnSendMsgFailed(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Built with the one-argument constructor, schemeRoute stays null, so callers of
     * getSchemeRoute must handle null.
     */
    public static class OnSendMsgMute {
        private String msg;
        private String schemeRoute;

        public OnSendMsgMute(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public String getSchemeRoute() {
            return schemeRoute;
        }

        public OnSendMsgMute(String msg, String schemeRoute) {
            this.msg = msg;
            this.schemeRoute = schemeRoute;
        }
    }

    public static class OnReportClose {

    }

    /**
     * The only event here whose fields can change after construction, through setShow and
     * setSelect.
     */
    public static class OnHistoryReport {

        private boolean isShow;
        private boolean isSelect;

        public OnHistoryReport(boolean isShow, boolean isSelect) {
            this.isShow = isShow;
            this.isSelect = isSelect;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }


    public static class OnRelationBuyEvent {

    }
}
