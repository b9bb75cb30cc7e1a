package com.jaldavia.service.api.user.login;

import com.base.core.bean.AdjustBean;
import com.base.core.user.bean.HmsCoreInfo;
import com.base.core.user.bean.UserInfo;

/**
 * Sign-in, sign-up and the account's phone and token: each request answers through the bus
 * (UserEvent / LoginAction). registerInfo holds the profile fields a sign-up sends, or null.
 */
public interface ILoginCtrl {

    boolean isLogin();

    /** Whether the quick sign-in may go on (the last auto-login answered a new user). */
    boolean isLoginEnabled();

    void setLoginEnabled(boolean enabled);

    /** Google sign-in with its id token. */
    void loginByGoogle(String tokenId, boolean isRegister, UserInfo registerInfo);

    /** VK sign-in with its token. */
    void loginByVk(String tokenId, boolean isRegister, UserInfo registerInfo);

    /** Sign-in through another provider (TikTok, Snap, Twitter...): its id, type and token. */
    void loginByThirdParty(String id, boolean isRegister, int loginType, String token, UserInfo registerInfo);

    /** Huawei sign-in with its authorization code. */
    void loginByHms(String code, boolean isRegister, UserInfo registerInfo);

    /** Huawei sign-in asked before the HMS config is known: the config is queried first. */
    void prepareHmsLogin(String code);

    /** Quick sign-up with the given password. */
    void quickSignUp(String password, UserInfo registerInfo);

    /** Sign-in with user id or phone and password. */
    void loginByPassword(String account, String password, int loginType);

    /** The HMS config the server gave, or null before queryHmsCoreConfig answered. */
    HmsCoreInfo getHmsCoreInfo();

    void queryHmsCoreConfig(String token);

    void refreshToken();

    /** Ends the session: unless isAuto, the server is told first; the socket and token go. */
    void logout(boolean isAuto);

    /** Signs in again with the cached account. */
    void restoreLogin(UserAccount account);

    /** Keeps the account an auto-login answered. */
    void updateAccount(UserAccount account);

    void requestSmsCode(String phone, String countryCode, int type, String randStr, String ticket,
                        int pageType, int loginType);

    void requestVerifySmsCode(String phone, String countryCode, int type, String randStr, String ticket,
                              boolean bind, int smsType, int scene);

    void checkSmsCode(String phone, String countryCode, String smsCode);

    void checkSmsCode(String phone, String countryCode, String smsCode, boolean bind);

    /** A new device's SMS code for the account signed in with (UserEvent.OnAuthSmsDeviceSuccess when right). */
    void authSmsDeviceCode(String account, String smsCode);

    /** Which ways of sending the code the server offers (type = the screen asking). */
    void querySmsSupportTypes(int type);

    /** Which ways of sending the code the server offers for this phone number. */
    void fetchSmsSupportTypes(String countryCode, String phone, int loginType, boolean login);

    void bindPhone(String phone, String countryCode, String smsCode);

    void resetPassword(String phone, String countryCode, String smsCode, String newPassword);

    void submitInviteCode(String code);

    void reportAdjustEvent(String appToken, long uid, AdjustBean adjustBean);
}
