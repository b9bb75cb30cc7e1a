// Local stand-in for the app's backend: start-up config, sign-up, sign-in, tokens, logout and
// the user's own profile and account settings.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class AuthApi {
    private AuthApi() {
    }

    /** Names the sign-in and sign-up calls may use for the login id and the password. */
    private static final String[] ACCOUNT = {"account", "phone", "mobile", "userNo", "erbanNo", "username", "userName", "uid", "email"};
    private static final String[] PASSWORD = {"password", "pwd", "passWord", "loginPassword", "newPassword"};
    private static final String[] SMS = {"smsCode", "code", "verifyCode", "checkCode"};
    static final int NICK_CARD_COST = 1000; // gold, for a nick card once the free change is used

    /**
     * The effect SDK's model package (a renderer's data, not rebuilt): a zip of its AI model folders
     * (XmagicResourceUtil's names), each holding a note that it is a stand-in.
     */
    static final String BEAUTY_MODELS = "/platform-center/beauty/model.zip";

    static byte[] beautyModels() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (String dir : new String[]{"Light3DPlugin", "LightCore", "LightHandPlugin", "LightBodyPlugin", "LightSegmentPlugin"}) {
                zip.putNextEntry(new java.util.zip.ZipEntry(dir + "/README"));
                zip.write("stand-in model folder\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The backend's countries: short name, name, calling code. */
    static final String[][] COUNTRIES = {{"US", "United States", "1"}, {"GB", "United Kingdom", "44"}, {"IN", "India", "91"},
            {"SA", "Saudi Arabia", "966"}, {"EG", "Egypt", "20"}, {"TR", "Turkey", "90"}};

    /** A region's full name (its short name where the list has none). */
    static String countryName(String region) {
        for (String[] c : COUNTRIES) if (c[0].equals(region)) return c[1];
        return region;
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- splash / start-up config (no session needed) ----
        // ClientConfig: the backend's configuration (Store.config) the app keeps (the country entry, the pay channel, the
        // operators' rank rules per area: ruleMap, AdditionalProperties by area; none while unset).
        s.pub("/platform-center/app/start/config", r -> m("positionSwitch", st.config.get("positionSwitch"), "payChannel", st.config.get("payChannel"),
                "ruleMap", st.config.get("ruleMap")));
        // The beauty config (BeautyConfig): the effect SDK's model package, served below; no licence can be had here,
        // so none is given. The room master is the owner of a live. translateLanguageList: the languages the
        // translation stand-in takes (TranslateLanguage), the stand-in's own.
        s.pub("/platform-center/app/login/config", r -> m("isShowScreen", false, "beautyConfig", m("modelDownloadUrl",
                        "http://" + r.headers.get("host") + BEAUTY_MODELS, "modelVersion", "1", "licenseKey", "", "licenseUrl", "",
                        "ifVideoRoomMaster", st.rooms.values().stream().anyMatch(x -> x.uid == r.uid && x.type == 1)),
                "evaluationBean", null, "videoResolutionConf", null, "roomConf", null, "translateLanguageList", List.of(m("language", "en", "name", "English"),
                        m("language", "ar", "name", "العربية"), m("language", "tr", "name", "Türkçe"), m("language", "es", "name", "Español"))));
        s.pub(BEAUTY_MODELS, r -> beautyModels());
        s.pub("/platform-center/client/getAppClientInIt", r -> m("serverTime", System.currentTimeMillis(), "platformWebConf", null));
        s.pub("/platform-center/platform/getPacketBlackList", r -> new ArrayList<>());
        s.pub("/platform-center/platform/getAnrConf", r -> m("enable", false));
        s.pub("/platform-center/client/app/launching", r -> null);
        // The app's HMS Core (AppGallery Connect) config, in HmsCoreInfo's fields: this stand-in's own ids.
        s.pub("/platform-center/hms/hmsParam", r -> m("apiKey", "local-api-key", "appId", "100000001", "cPId", "100000002",
                "clientId", "100000001", "clientSecret", "local-client-secret", "productId", "100000003"));
        // Whether an account has signed in on this device (AppEvent.DeviceExist's ifDeviceExists, 1 or 0).
        s.pub("/auth-center/loginDevice/isLoginDevice", r -> {
            boolean seen = false;
            for (User u : st.users.values()) seen |= knows(u, r);
            return m("ifDeviceExists", seen ? 1 : 0);
        });
        s.pub("/auth-center/registerData/queryRegisterCountries", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] c : COUNTRIES) {
                all.add(m("shortName", c[0], "fullName", c[1], "countryCode", c[2], "region", c[0]));
            }
            return m("isSuccess", true, "msg", "", "allCountries", all, "defaultSelected", "US", "recommendCountries", all.subList(0, 2));
        });
        // The phone area codes (CountryBean): the backend's countries.
        s.pub("/platform-center/sms/phoneAreaCode", r -> Store.map(List.of(COUNTRIES), c -> m("en", c[1], "code", "+" + c[2])));
        // The ways a code is sent (SmsSupportTypeRsp): this stand-in sends SMS (1) only.
        s.pub("/user-center/smsconfig/getSmsSupportTypes", r -> m("supportSmsTypes", List.of(1)));
        s.pub("/platform-center/smsconfig/getSmsSupportTypesByCountryCode", r -> m("supportSmsTypes", List.of(1)));

        // ---- SMS codes: a code is made per phone and printed on the server console ----
        BackendServer.Handler sms = r -> {
            String phone = r.need("phone", "mobile", "account");
            String code = String.format("%06d", (int) (Math.random() * 1_000_000));
            st.smsCodes.put(phone, code);
            System.out.println("sms code for " + phone + ": " + code);
            User u = "3".equals(r.str("scene")) ? st.findLogin(phone) : null; // scene 3: device verification's, to the account signed in with
            if (u != null) u.settings.put("abnormalDevice.sentAt", String.valueOf(System.currentTimeMillis()));
            return null;
        };
        s.pub("/platform-center/sms/sendSmsVerifyCode", sms);
        s.pub("/platform-center/sms/abnormalLoginGetSmsVerifyCode", sms);
        s.pub("/auth-center/account/verifySmsCode", r -> {
            checkSms(st, r);
            return null;
        });

        // ---- sign-up ----
        s.pub("/auth-center/sso/simpleRegister", r -> {
            User u = st.createUser(r.str("nick", "nickname", "name"), r.str(PASSWORD), r.str("phone", "mobile"));
            fillProfile(u, r);
            addDevice(u, r);
            return st.openSession(u, true);
        });
        s.pub("/auth-center/sso/registerPhone", r -> {
            String phone = checkSms(st, r);
            User u = st.findLogin(phone);
            boolean created = u == null;
            if (created) {
                u = st.createUser(r.str("nick"), r.str(PASSWORD), phone);
                fillProfile(u, r);
            }
            addDevice(u, r);
            return st.openSession(u, created);
        });

        // ---- sign-in ----
        s.pub("/auth-center/sso/signInWithIdOrPhone", r -> {
            String account = r.need(ACCOUNT);
            String password = r.need(PASSWORD);
            User u = st.findLogin(account);
            if (u == null) throw new ApiError(300001, "account does not exist");
            if (u.passwordHash.isEmpty() || !u.passwordHash.equals(Store.hash(password))) throw new ApiError(300002, "wrong password");
            if (!u.devices.isEmpty() && !knows(u, r)) throw new ApiError(300007, "a new device: verify it by the SMS code");
            u.newUser = false;
            addDevice(u, r);
            return st.openSession(u, false);
        });
        // Third-party sign-in: the sign-in stand-ins hand over a token that names the external account.
        for (String p : new String[]{"/auth-center/sso/v2/signInWithGoogle", "/auth-center/sso/signInWithHms", "/auth-center/sso/signInWithVk",
                "/auth-center/sso/signInWithThirdCommon", "/auth-center/sso/signInWithTelegram"}) {
            s.pub(p, r -> {
                String external = r.need("idToken", "accessToken", "token", "openId", "openid", "authCode", "code", "unionId");
                String key = "external:" + p.substring(p.lastIndexOf('/') + 1) + ":" + r.strOr("provider", "") + ":" + external;
                for (User u : st.users.values()) {
                    if (u.settings.containsValue(key)) { // signed in with it, or bound to it (v2/bindSocial)
                        u.newUser = false;
                        return st.openSession(u, false);
                    }
                }
                User u = st.createUser(r.str("nick", "name"), null, null);
                u.settings.put("externalId", key);
                fillProfile(u, r);
                return st.openSession(u, true);
            });
        }
        s.pub("/auth-center/sso/getRefreshToken", r -> {
            String refresh = r.str("refreshToken", "refresh_token");
            Long uid = refresh == null ? null : st.refreshTokens.remove(refresh);
            if (uid == null) uid = st.authenticate(r);
            if (uid == null) return BackendServer.expired(r);
            return st.openSession(st.user(uid), false);
        });
        // With a prettyId (My dress-up): that pretty ID of the user's is their shown ID; undoPretty gives it back.
        s.auth("/auth-center/sso/resetToken", r -> {
            User u = st.user(r.uid);
            if (r.str("prettyId") != null && !u.settings.containsKey("own.pretty." + r.str("prettyId"))) throw new ApiError(404, "you do not own this ID");
            if (r.str("prettyId") != null) u.settings.put("equip.pretty", r.str("prettyId"));
            return st.openSession(u, false);
        });
        s.auth("/auth-center/sso/undoPretty", r -> {
            st.user(r.uid).settings.remove("equip.pretty");
            return null;
        });
        s.auth("/auth-center/sso/logout", r -> {
            st.tokens.values().removeIf(v -> v == r.uid);
            st.refreshTokens.values().removeIf(v -> v == r.uid);
            return null;
        });
        s.pub("/auth-center/sso/verifyBanned", r -> m("banned", false, "isBanned", false));
        s.pub("/auth-center/sso/saveTdDeviceId", r -> m("tdDeviceId", r.strOr("tdBlackBox", "")));
        s.pub("/auth-center/sso/riskReport", r -> null);

        // ---- passwords ----
        s.pub("/auth-center/account/forgetPassword", r -> {
            String phone = checkSms(st, r);
            User u = st.findLogin(phone);
            if (u == null) throw new ApiError(300001, "account does not exist");
            return m("uid", u.uid);
        });
        BackendServer.Handler reset = r -> {
            User u = r.uid != 0 ? st.user(r.uid) : st.findLogin(checkSms(st, r));
            if (u == null) throw new ApiError(300001, "account does not exist");
            String pwd = r.need(PASSWORD);
            String old = r.str("oldPassword", "oldPwd");
            if (r.uid != 0 && old != null && !u.passwordHash.isEmpty() && !u.passwordHash.equals(Store.hash(old))) {
                throw new ApiError(300002, "wrong password");
            }
            u.passwordHash = Store.hash(pwd);
            return null;
        };
        s.pub("/auth-center/account/forgetResetPassword", reset);
        s.pub("/auth-center/account/forgetResetPasswordByMail", r -> {
            String mail = r.need("email", "mail");
            User u = st.findLogin(mail);
            if (u == null) throw new ApiError(300001, "account does not exist");
            String code = st.smsCodes.get(mail);
            if (code == null || !code.equals(r.str(SMS))) throw new ApiError(300003, "wrong verification code");
            u.passwordHash = Store.hash(r.need(PASSWORD));
            return null;
        });
        s.auth("/user-center/user/setLoginPassword", reset);
        s.auth("/user-center/user/resetLoginPassword", reset);
        s.auth("/user-center/user/bindPhoneOrSetLoginPwd", r -> {
            User u = st.user(r.uid);
            if (r.str("phone", "mobile") != null) u.phone = checkSms(st, r);
            if (r.str(PASSWORD) != null) u.passwordHash = Store.hash(r.str(PASSWORD));
            return null;
        });
        s.auth("/user-center/user/bindPhone", r -> {
            String phone = checkSms(st, r);
            User other = st.findLogin(phone);
            if (other != null && other.uid != r.uid) throw new ApiError(300004, "phone already bound to another account");
            st.user(r.uid).phone = phone;
            return null;
        });
        // The bound number with its middle hidden (MobileLack), for the user to complete (fullMobileCheck, MobileLackCheck);
        // count: the checks left, 5 a number (the stand-in's own), reset by a right one.
        s.auth("/user-center/user/lackMobile", r -> {
            User u = st.user(r.uid);
            if (u.phone.isEmpty()) throw new ApiError(300008, "no phone is bound");
            int left = checksLeft(u);
            return m("canFullMobileCheck", left > 0, "count", left, "prefixMobile", u.phone.substring(0, 3), "suffixMobile", u.phone.substring(u.phone.length() - 2));
        });
        s.auth("/user-center/user/fullMobileCheck", r -> {
            User u = st.user(r.uid);
            int left = checksLeft(u);
            if (left <= 0) throw new ApiError(300009, "no checks left");
            boolean right = !u.phone.isEmpty() && u.phone.equals(r.need("mobile"));
            u.settings.put("mobileChecksLeft", String.valueOf(right ? MOBILE_CHECKS : left - 1));
            return m("result", right, "count", right ? MOBILE_CHECKS : left - 1);
        });
        // A mail code: also for a password reset, before anyone is signed in.
        s.pub("/platform-center/mail/obtainMailVerifyCode", r -> {
            String mail = r.need("email", "mail");
            String code = String.format("%06d", (int) (Math.random() * 1_000_000));
            st.smsCodes.put(mail, code);
            System.out.println("mail code for " + mail + ": " + code);
            return null;
        });
        // A mail bound (or, after replaceMail's check of the old one, changed) by the code sent to it; one user each.
        s.auth("/user-center/user/bandMail", r -> {
            String mail = r.need("email", "mail");
            String code = st.smsCodes.get(mail);
            if (code == null || !code.equals(r.str(SMS))) throw new ApiError(300003, "wrong verification code");
            if (st.users.values().stream().anyMatch(u -> u.uid != r.uid && mail.equalsIgnoreCase(u.email))) throw new ApiError(300004, "this mail is bound to another user");
            st.smsCodes.remove(mail);
            st.user(r.uid).email = mail;
            return null;
        });
        s.auth("/user-center/user/replaceMail", r -> {
            String mail = r.need("email", "mail");
            String code = st.smsCodes.get(mail);
            if (code == null || !code.equals(r.str(SMS))) throw new ApiError(300003, "wrong verification code");
            st.user(r.uid).email = mail;
            return null;
        });

        // ---- login devices ----
        // currentDevice: the device the request comes from; it can't be removed.
        s.auth("/auth-center/loginDevice/deviceList", r -> Store.map(st.user(r.uid).devices, d -> {
            Map<String, Object> out = new java.util.HashMap<>(d);
            out.put("currentDevice", deviceId(r).equals(d.get("deviceId")) ? 1 : 0);
            return out;
        }));
        s.auth("/auth-center/loginDevice/checkDelDevice", r -> {
            String id = r.need("id");
            if (st.user(r.uid).devices.stream().noneMatch(d -> id.equals(String.valueOf(d.get("id"))) && !deviceId(r).equals(d.get("deviceId")))) {
                throw new ApiError(409, "only another signed-in device can be removed");
            }
            return true;
        });
        s.auth("/auth-center/loginDevice/delDevice", r -> {
            String id = r.need("id", "deviceId");
            if (!st.user(r.uid).devices.removeIf(d -> id.equals(String.valueOf(d.get("id"))) || id.equals(d.get("deviceId")))) {
                throw new ApiError(404, "no such device");
            }
            return null;
        });
        s.pub("/platform-center/app/sendCode", r -> {
            User u = st.findLogin(r.need("username"));
            if (u == null) throw new ApiError(300001, "account does not exist");
            if (u.phone.isEmpty()) throw new ApiError(300008, "no phone is bound to this account");
            st.smsCodes.put(u.phone, String.format("%06d", (int) (Math.random() * 1_000_000)));
            return null;
        });
        s.pub("/platform-center/app/verifyCode", r -> {
            User u = st.findLogin(r.need("username"));
            if (u == null) throw new ApiError(300001, "account does not exist");
            String code = st.smsCodes.get(u.phone);
            if (code == null || !code.equals(r.str(SMS))) throw new ApiError(300003, "wrong verification code");
            st.smsCodes.remove(u.phone);
            addDevice(u, r);
            return null;
        });
        // Device verification's code (sent for the account signed in with) adds the device, as the code screen's check does.
        s.pub("/auth-center/loginDevice/abnormalDeviceSmsCodeVerify", r -> {
            User u = st.findLogin(checkSms(st, r));
            if (u == null) throw new ApiError(300001, "account does not exist");
            addDevice(u, r);
            return null;
        });

        // ---- own profile ----
        s.auth("/user-center/user/getUser", r -> {
            long target = r.lngAny(r.uid, "queryUid", "targetUid", "uid");
            return st.userInfo(st.user(target), r.uid);
        });
        s.auth("/user-center/user/getUserList", r -> Store.map(r.ids("uids", "uidList", "uid"), id -> st.userInfo(st.user(id), r.uid)));
        s.auth("/user/list", r -> Store.map(r.ids("uids", "uidList", "uid"), id -> st.userInfo(st.user(id), r.uid)));
        s.auth("/user-center/user/queryByUsername", r -> {
            User u = st.findLogin(r.need("username", "userNo", "erbanNo", "key"));
            if (u == null) throw new ApiError(404, "user not found");
            return st.userInfo(u, r.uid);
        });
        s.auth("/user-center/user/getExpandInfo", r -> expand(st, st.user(r.lngAny(r.uid, "queryUid", "targetUid", "uid")), r.uid));
        s.auth("/user-center/user/getUserExpandInfo", r -> expand(st, st.user(r.lngAny(r.uid, "queryUid", "targetUid", "uid")), r.uid));
        s.auth("/user-center/user/updateUser", r -> {
            User u = st.user(r.uid);
            String nick = r.str("nick", "nickname");
            // A nick change after the free one uses a nick card.
            if (!u.newUser && nick != null && !nick.equals(u.nick) && u.settings.containsKey("changed.nick") && nickCards(u) > 0) {
                u.settings.put("nickCards", String.valueOf(nickCards(u) - 1));
            }
            // After the profile's first completion, gender, region and nick each change once (the first nick change free).
            for (String f : new String[]{"gender", "region", "nick"}) if (!u.newUser && r.str(f) != null) u.settings.put("changed." + f, "1");
            fillProfile(u, r);
            u.newUser = false;
            return st.userInfo(u, r.uid);
        });
        s.auth("/user-center/user/getUserType", r -> m("userType", 1, "uid", r.uid));
        s.auth("/user-center/user/setUserLanguage", r -> {
            st.user(r.uid).language = r.str("language", "lang") == null ? "en" : r.str("language", "lang");
            return null;
        });
        s.auth("/user-center/user/updateFcmToken", r -> {
            st.user(r.uid).settings.put("pushToken", r.str("fcmToken", "token", "hcmToken") == null ? "" : r.str("fcmToken", "hcmToken"));
            return null;
        });
        s.auth("/user-center/channel/aid/upsert", r -> {
            st.user(r.uid).settings.put("gaid", r.str("gaid", "aid") == null ? "" : r.str("gaid", "aid"));
            return null;
        });
        s.auth("/user-center/user/can/stealth", r -> m("canStealth", st.user(r.uid).svipLevel > 0, "stealth", st.user(r.uid).stealth));
        s.auth("/user-center/user/stealth", r -> {
            User u = st.user(r.uid);
            u.stealth = "1".equals(r.str("type", "state", "stealth", "status")) || "true".equals(r.str("state", "stealth", "status"));
            return m("stealth", u.stealth);
        });
        s.auth("/user-center/user/can/updateSensitive", r -> m("canGender", st.user(r.uid).settings.containsKey("changed.gender") ? 0 : 1,
                "canCountry", st.user(r.uid).settings.containsKey("changed.region") ? 0 : 1));
        s.auth("/mall-center/nicknameCard/userNicknameCardState", r -> m("ifFreeTimes", st.user(r.uid).settings.containsKey("changed.nick") ? 0 : 1,
                "cardQuantity", nickCards(st.user(r.uid)), "cardBuyCost", NICK_CARD_COST));
        // A nick card for its price in gold (too little gold answers 200007).
        s.auth("/mall-center/nicknameCard/buyNicknameCard", r -> {
            User u = st.user(r.uid);
            if (u.gold < NICK_CARD_COST) throw new ApiError(PrizeGameApi.NOT_ENOUGH_GOLD, "not enough gold");
            u.gold -= NICK_CARD_COST;
            st.bill(u.uid, 4, -NICK_CARD_COST, "gold", "nick card");
            u.settings.put("nickCards", String.valueOf(nickCards(u) + 1));
            return m("cardQuantity", nickCards(u));
        });
        s.auth("/user-center/user/userHasThirdAccount", r -> {
            String ext = st.user(r.uid).settings.getOrDefault("externalId", "");
            Map<String, String> set = st.user(r.uid).settings;
            return m("hasGoogle", ext.contains("Google") || set.containsKey("social.1"), "hasHms", ext.contains("Hms"), "hasVk", ext.contains("Vk"),
                    "hasTikTok", set.containsKey("social.6"), "hasTwitter", set.containsKey("social.8"), "hasSnapChat", set.containsKey("social.9"),
                    "hasPhone", !st.user(r.uid).phone.isEmpty(), "hasEmail", !st.user(r.uid).email.isEmpty());
        });
        // UserBindAwardInfo: no bind award is kept here (enable 0, goldNum 0); hasBound 1 once a sign-in's or social account is bound.
        s.auth("/user-center/user/bindAwardText", r -> {
            Map<String, String> set = st.user(r.uid).settings;
            boolean bound = !set.getOrDefault("externalId", "").isEmpty() || set.keySet().stream().anyMatch(k -> k.startsWith("social."));
            return m("goldNum", 0, "hasBound", bound ? 1 : 0, "enable", 0);
        });
        // A social account bound by its sign-in's code (socialType 6 TikTok, 8 X, 9 Snapchat, as the account screen sends
        // them), one user each; unbound by its type, after a sign-in to that account (else the sign-in's own account).
        s.auth("/user-center/user/bandThirdCommon", r -> {
            String key = "social." + r.need("socialType"), account = r.need("authorizationCode");
            if (st.users.values().stream().anyMatch(u -> account.equals(u.settings.get(key)))) throw new ApiError(300006, "this account is bound to another user");
            st.user(r.uid).settings.put(key, account);
            return m("goldNum", 0, "hasBound", 1, "schemeRoute", null);
        });
        // A Google account (socialType 1) bound by its sign-in's token, kept as that sign-in names it, so it signs this user in; one user each.
        s.auth("/user-center/user/v2/bindSocial", r -> {
            if (!"1".equals(r.str("socialType"))) throw new ApiError(400, "no such social account type");
            String key = "external:signInWithGoogle::" + r.need("accessToken");
            if (st.users.values().stream().anyMatch(u -> u.settings.containsValue(key))) throw new ApiError(300006, "this account is bound to another user");
            st.user(r.uid).settings.put("social.1", key);
            return m("goldNum", 0, "hasBound", 1, "schemeRoute", null);
        });
        s.auth("/user-center/user/unbandTripartiteAccount", r -> {
            User u = st.user(r.uid);
            if (u.passwordHash.isEmpty() && u.phone.isEmpty()) throw new ApiError(300005, "set a password or phone before unbinding");
            String key = "social." + r.strOr("socialType", ""), token = r.strOr("tripartiteToken", "");
            if (u.settings.containsKey(key) && !token.isEmpty() && !token.equals(u.settings.get(key))) throw new ApiError(300006, "another account signed in");
            if (u.settings.remove(key) == null) u.settings.remove("externalId");
            return null;
        });
        s.auth("/user-center/user/bandHmsId", r -> {
            st.user(r.uid).settings.put("externalId", "external:signInWithHms::" + r.need("hmsId", "openId", "token", "unionId"));
            return null;
        });
        // UserCertification: no anchor or guild certification is done here (those are the H5 pages'), so both states
        // are -1 (neither pending nor certified); admin: a manager of a room; bandMobile: a phone is bound.
        s.auth("/room-center/signing/center/signingCenter", r -> m("anchorState", -1, "guildState", -1, "guildInfos", List.of(),
                "hasAdmin", st.rooms.values().stream().anyMatch(x -> x.managers.contains(r.uid)), "bandMobile", !st.user(r.uid).phone.isEmpty(), "faceLimitType", 0));
        s.auth("/user-center/user/gifPicPermission", r -> m("permission", st.user(r.uid).experLevel >= 10));

        // ---- Retrofit sign-up helpers ----
        s.pub("/auth-center/sso/autoLogin", r -> {
            Long uid = r.str("ticket") == null ? null : st.tokens.get(r.str("ticket"));
            if (uid == null || (r.str("uid") != null && r.lng("uid", 0) != uid)) return BackendServer.expired(r);
            st.tokens.remove(r.str("ticket"));
            return st.openSession(st.user(uid), false);
        });
        s.pub("/auth-center/registerData/genAutoNick", r -> {
            String nick;
            do {
                nick = "guest" + (1000 + (int) (Math.random() * 9000));
            } while (nickTaken(st, nick));
            return m("nick", nick);
        });
        s.pub("/auth-center/registerData/isNickExists", r -> m("ifNickExists", nickTaken(st, r.need("nick")) ? 1 : 0));
        s.pub("/auth-center/sso/registerPreCheck", r -> {
            String nick = r.str("nick");
            if (nick != null && nickTaken(st, nick)) throw new ApiError(300006, "nickname already used");
            return null;
        });
        s.auth("/user-center/user/setPasswordAndBaseInfo", r -> {
            User u = st.user(r.uid);
            if (r.str(PASSWORD) != null) u.passwordHash = Store.hash(r.str(PASSWORD));
            fillProfile(u, r);
            return null;
        });
        // The model of the account's last sign-in device, asked before the new device signs in.
        s.pub("/auth-center/loginDevice/lastDevice", r -> {
            User u = st.findLogin(r.need("username"));
            if (u == null) throw new ApiError(300001, "account does not exist");
            return u.devices.isEmpty() ? "" : u.devices.get(u.devices.size() - 1).get("model");
        });
    }

    static final int MOBILE_CHECKS = 5;
    /** How often a device check code may be sent to an account below wealth level 1 (abnormalDevice/sendTime). */
    static final long DEVICE_CODE_INTERVAL = 24 * 60 * 60 * 1000L;

    /** The account a request's login id (username) names. */
    static User loginUser(Store st, Req r) {
        User u = st.findLogin(r.need("username"));
        if (u == null) throw new ApiError(300001, "account does not exist");
        return u;
    }

    static int checksLeft(User u) {
        return Integer.parseInt(u.settings.getOrDefault("mobileChecksLeft", String.valueOf(MOBILE_CHECKS)));
    }

    static boolean nickTaken(Store st, String nick) {
        for (User u : st.users.values()) if (u.nick.equalsIgnoreCase(nick)) return true;
        return false;
    }

    /** The signing-in device (UserDeviceInfo's fields, from the client headers CommonParamUtil sends), in place of its earlier sign-in. */
    static void addDevice(User u, Req r) {
        String id = deviceId(r);
        u.devices.removeIf(d -> id.equals(d.get("deviceId")));
        u.devices.add(m("id", System.nanoTime(), "deviceId", id, "model", r.strOr("model", r.headers.getOrDefault("model", "")), "os", r.headers.getOrDefault("os", ""),
                "osVersion", r.headers.getOrDefault("osversion", ""), "uid", u.uid, "loginTime", System.currentTimeMillis()));
    }

    static String deviceId(Req r) {
        String id = r.str("deviceId", "device", "imei");
        return id != null ? id : r.headers.getOrDefault("deviceid", "unknown");
    }

    static boolean knows(User u, Req r) {
        String id = deviceId(r);
        for (Map<String, Object> d : u.devices) if (id.equals(d.get("deviceId"))) return true;
        return false;
    }

    /** Checks the SMS code sent to the phone and returns the phone. */
    static String checkSms(Store st, Req r) {
        String phone = r.need("phone", "mobile", "account");
        String expected = st.smsCodes.get(phone);
        if (expected == null || !expected.equals(r.str(SMS))) throw new ApiError(300003, "wrong verification code");
        st.smsCodes.remove(phone);
        return phone;
    }

    static int nickCards(User u) {
        return Integer.parseInt(u.settings.getOrDefault("nickCards", "0"));
    }

    static void fillProfile(User u, Req r) {
        String v;
        if ((v = r.str(new String[]{"nick", "nickname"})) != null) u.nick = v;
        if ((v = r.str("avatar")) != null) u.avatar = v;
        if ((v = r.str("gender")) != null) u.gender = Integer.parseInt(v.trim());
        if ((v = r.str(new String[]{"birth", "birthday", "birthTimestamp"})) != null) u.birth = v;
        if ((v = r.str("region", "country", "countryCode", "userRegion")) != null) u.region = v;
        if ((v = r.str("userDesc", "desc", "signature")) != null) u.desc = v;
    }

    static Map<String, Object> expand(Store st, User u, long viewer) {
        Map<String, Object> info = st.userInfo(u, viewer);
        info.put("visitorNum", 0);
        info.put("momentNum", st.moments.values().stream().filter(x -> x.uid == u.uid).count());
        info.put("giftNum", st.giftRecords.stream().filter(x -> Long.valueOf(u.uid).equals(x.get("targetUid"))).count());
        info.put("isFriend", st.isFriend(viewer, u.uid));
        info.put("hasWithdrawWhitelist", u.withdrawWhitelist);
        info.put("hasMallWhitelist", u.mallWhitelist);
        return info;
    }
}
