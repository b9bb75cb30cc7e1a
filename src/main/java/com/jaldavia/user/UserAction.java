package com.jaldavia.user;

import android.net.Uri;

import com.jaldavia.service.api.user.bean.wallet.BankInfo;

/**
 * Events the user module's screens send to one another through CoreUtils.send.
 */
public class UserAction {

    /**
     * A bank card picked from the bank list; the cash screen shows it and the list closes.
     */
    public static class OnSelectBankInfo {
        private final BankInfo bankInfo;

        public OnSelectBankInfo(BankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }

        public BankInfo getBankInfo() {
            return bankInfo;
        }
    }

    /**
     * A photo taken with the camera or picked from the gallery, to be cropped.
     */
    public static class OnPhotoCameraSuccess {
        private final Uri uri;

        public OnPhotoCameraSuccess(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /**
     * Moves the phone binding flow to another page, with the data that page needs (or null).
     */
    public static class OnPhonePageChange {
        private final int page;
        private final Object data;

        public OnPhonePageChange(int page) {
            this(page, null);
        }

        public OnPhonePageChange(int page, Object data) {
            this.page = page;
            this.data = data;
        }

        public int getPage() {
            return page;
        }

        public Object getData() {
            return data;
        }
    }

    public static class OnShowPhoneDialog {
    }

    public static class OnDismissPhoneDialog {
    }

    /**
     * Confirms unbinding a social account; the account is re-bound with an empty token.
     */
    public static class UnBindAccountEvent {
    }

    /**
     * Unbinds a social account after the phone number was verified by SMS.
     */
    public static class UnBindAccountByPhoneEvent {
        private String phone;
        private String countryCode;
        private String code;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * The SMS code.
         */
        public String getCode() {
            return code;
        }

        public void setSmsCode(String smsCode) {
            this.code = smsCode;
        }
    }
}
