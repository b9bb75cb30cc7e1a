package com.jaldavia.user.login;

/**
 * Events the login pages send to LoginPresenter (and the phone/e-mail pages to their presenters)
 * through CoreUtils.send.
 */
public class LoginAction {

    /**
     * Starts a login of the given type (1 ID, 2 phone, 4 Google, 5 sign-up, 6 Huawei, 7 VK,
     * 8 TikTok, 9 Snap, 10 Twitter, or a register type). LoginPresenter hands the fields to
     * ILoginView.showLoginState in this order.
     */
    public static class OnLogin {
        private final int loginType;
        private final String code;
        private final String phone;
        private final String password;
        private final String token;

        public OnLogin(int loginType) {
            this(loginType, null, null, null, null);
        }

        public OnLogin(int loginType, String code, String password) {
            this(loginType, code, null, password, null);
        }

        public OnLogin(int loginType, String code, String phone, String password, String token) {
            this.loginType = loginType;
            this.code = code;
            this.phone = phone;
            this.password = password;
            this.token = token;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getCode() {
            return code;
        }

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Shows a login page; switchType is the page back returns to, -1 for none.
     */
    public static class OnSwitchPage {
        private final int pageIndex;
        private final int switchType;

        public OnSwitchPage(int pageIndex) {
            this(pageIndex, -1);
        }

        public OnSwitchPage(int pageIndex, int switchType) {
            this.pageIndex = pageIndex;
            this.switchType = switchType;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getSwitchType() {
            return switchType;
        }
    }

    /**
     * Seconds left on the SMS countdown; 0 when it ends or stops.
     */
    public static class OnSmsTimerUpdate {
        private final int seconds;

        public OnSmsTimerUpdate(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    /**
     * A country picked in the country code list.
     */
    public static class OnCountrySelected {
        private final String countryCode;

        public OnCountrySelected(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    public static class OnStopCountdown {
    }

    public static class OnShowDialog {
    }

    public static class OnDismissDialog {
    }
}
