/*
 * Groups the event classes, whose fields are final and set at construction. Both payment outcomes
 * extend PayResult, so code typed on PayResult can hold either one.
 */
package com.base.core.pay;

/**
 * Bus events of payments and of the wallet.
 */
public class PayEvent {

    /** A payment outcome. */
    public static class PayResult {
    }

    /**
     * A successful payment, with the kind of payment used.
     */
    public static class OnPaySuccess extends PayResult {
        private final int payType;

        /**
         * Without a pay type, it records 0.
         */
        public OnPaySuccess() {
            this(0);
        }

        public OnPaySuccess(int payType) {
            this.payType = payType;
        }

        public int getPayType() {
            return payType;
        }
    }

    /**
     * A failed payment: an error code and message, plus the pay type.
     */
    public static class OnPayFailed extends PayResult {
        private final int code;
        private final String msg;
        private final int payType;

        /**
         * Passes payType 0, as OnPaySuccess's no-argument form does.
         */
        public OnPayFailed(int code, String msg) {
            this(code, msg, 0);
        }

        public OnPayFailed(int code, String msg, int payType) {
            this.code = code;
            this.msg = msg;
            this.payType = payType;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public int getPayType() {
            return payType;
        }
    }

    /** The cached wallet changed. */
    public static class OnGetWalletSuccess {
    }

    /** The user's SVIP info was fetched. */
    public static class OnGetUserSVipSuccess {
    }

    public static class OnShowProgressDialog {
        private final boolean show;

        public OnShowProgressDialog(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /** A chat message to report, and the kind of report. */
    public static class OnReportChatMsg {
        /**
         * Both fields are final, so a report's content and type cannot change after it is posted.
         */
        private final String reportContent;
        private final int type;

        public OnReportChatMsg(String reportContent, int type) {
            this.reportContent = reportContent;
            this.type = type;
        }

        public String getReportContent() {
            return reportContent;
        }

        public int getType() {
            return type;
        }
    }
}
