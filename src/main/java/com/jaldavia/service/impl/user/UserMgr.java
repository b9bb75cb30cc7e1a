/*
 * Acts as the hub of the user service. It owns the login, invite, user, email, account, payment
 * and report controllers and keeps them in one list, which refreshCtrls and logout walk in
 * insertion order; setChannelPayCtrl can append an HMS pay controller to that list later. The
 * UserProfile handed to the constructor is the state shared with LoginCtrl and with callers:
 * request callbacks write fetched data into it, and logout resets it. Some flows chain requests:
 * updateUserInfo and deletePhoto both finish by reloading the own user through requestUserInfo,
 * and that reload's event is what finally reports the change. Because it registers with CoreUtils,
 * it also patches the profile from incoming couple, noble and profile-update events.
 */
package com.jaldavia.service.impl.user;

import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.lifecycle.MutableLiveData;

import com.base.core.BaseApp;
import com.base.core.DemoCache;
import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.R;
import com.base.core.UriProvider;
import com.base.core.base.LiveDataBus;
import com.base.core.channel.ChannelPayCtrl;
import com.base.core.friend.FriendEvent;
import com.base.core.gift.GiftMessage;
import com.base.core.pay.IPayCore;
import com.base.core.pay.bean.WalletInfo;
import com.base.core.praise.PraiseEvent;
import com.base.core.user.CoreUserEvent;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.couple.CoupleUpdateData;
import com.jaldavia.service.api.couple.RelationInfo;
import com.jaldavia.service.api.home.bean.GuideUserInfo;
import com.jaldavia.service.api.home.bean.HomeCountry;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.RoomTypeInfo;
import com.jaldavia.service.api.room.bean.UserLevelBean;
import com.jaldavia.service.api.search.Search;
import com.jaldavia.service.api.search.SearchRecommendData;
import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.IUserCtrl;
import com.jaldavia.service.api.user.IUserMgr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserQualityAnchorInfoUpdateEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.bean.ClubFansAward;
import com.jaldavia.service.api.user.bean.FansClubInfo;
import com.jaldavia.service.api.user.bean.FansClubIntimacyTaskInfo;
import com.jaldavia.service.api.user.bean.FansData;
import com.jaldavia.service.api.user.bean.FansFirstJoin;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.NewExpandUserInfo;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.service.api.user.bean.QualityAnchorInfo;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.service.api.user.bean.RanksConfig;
import com.jaldavia.service.api.user.bean.UserAccountInfo;
import com.jaldavia.service.api.user.bean.UserBaseInfo;
import com.jaldavia.service.api.user.bean.UserBlackInfo;
import com.jaldavia.service.api.user.bean.UserExpand;
import com.jaldavia.service.api.user.bean.UserFbInsData;
import com.jaldavia.service.api.user.bean.UserGifPermission;
import com.jaldavia.service.api.user.bean.UserNickCard;
import com.jaldavia.service.api.user.bean.cp.ExtCpInfo;
import com.jaldavia.service.api.user.charge.IGooglePayCtrl;
import com.jaldavia.service.api.user.charge.IHmsCorePayCtrl;
import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.user.base.InviteCtrl;
import com.jaldavia.service.impl.user.base.EmailCtrl;
import com.jaldavia.service.impl.user.base.AccountCtrl;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.service.impl.user.base.ReportCtrl;
import com.jaldavia.service.impl.user.base.UserCtrl;
import com.jaldavia.service.impl.user.charge.GooglePayCtrl;
import com.jaldavia.ui.BaseToast;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Central user service: each public method sends one request and reports the outcome through
 * CoreUtils events, LiveDataBus channels or fields on the shared UserProfile.
 */
public class UserMgr implements IUserMgr {
	/**
	 * Package-private because UserMomentCallBack reuses the same tag.
	 */
	final static String logTag = "UserMgr";

	private UserProfile profile;
	/**
	 * Last level returned by a successful queryUserLevel. It stays null until the first success,
	 * and a failed query leaves the previous value in place.
	 */
	private UserLevelBean userLevel;

	/**
	 * Null until setChannelPayCtrl receives an IHmsCorePayCtrl, so getHmsCorePayCtrl can return
	 * null before that call.
	 */
	private IHmsCorePayCtrl hmsCorePayCtrl;
	private LoginCtrl loginCtrl;
	private IInviteCtrl inviteCtrl;
	private final IUserCtrl userCtrl = new UserCtrl();
	private final EmailCtrl emailCtrl = new EmailCtrl();
	private final AccountCtrl accountCtrl = new AccountCtrl();
	private IGooglePayCtrl googlePayCtrl;
	/**
	 * Controllers that receive onInit from refreshCtrls and onLogout from logout. They are called
	 * in the order they were added.
	 */
	private List<IUserBaseCtrl> ctrls;

	// uids whose user info request is still in flight
	private LongSparseArray<Boolean> pendingUidRequests = new LongSparseArray<>();

	private boolean loginState;

	public UserMgr(final UserProfile profile) {
		this.profile = profile;
		CoreUtils.register(this);
		loginCtrl = new LoginCtrl(profile);
		loginCtrl.setUserMgr(this);
		inviteCtrl = new InviteCtrl();
		googlePayCtrl = new GooglePayCtrl();
		final ReportCtrl reportCtrl = new ReportCtrl();
		if (ctrls == null) {
			ctrls = new ArrayList<>();
		}
		ctrls.add(loginCtrl);
		ctrls.add(inviteCtrl);
		ctrls.add(userCtrl);
		ctrls.add(emailCtrl);
		ctrls.add(accountCtrl);
		ctrls.add(googlePayCtrl);
		ctrls.add(reportCtrl);
	}

	@Override
	public void follow(final long uid, final String nick) {
		// follow and unfollow hit the same praise URL with the same likedUid. They differ only in
		// the type parameter: 1 here and 2 in unfollow.
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("type", String.valueOf(1));
		params.put("likedUid", uid + "");
		RetrofitManager.getInstance().get(UriProvider.praise(), params,
				new RetrofitManager.MyCallBack<ServiceResult>() {

					@Override
					public void onError(Exception e) {
						// A transport failure surfaces twice, as an OnAttentionFailed event and as
						// a toast, both using the generic hint. The raw error text and the URL go
						// to reportError.
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UriProvider.praise(), "class:UserMgr,fun:praise num:758");
						CoreUtils.send(new PraiseEvent.OnAttentionFailed(ServiceConstant.getHint()));
						BellToast.showToast(ServiceConstant.getHint());
					}

					@Override
					public void onResponse(ServiceResult result) {
						// On success two events go out in this order: first the attention result,
						// which carries the nick, then the prompt to refresh the room's follow
						// tips. A refusal forwards the server message as both an event and a
						// toast.
						if (result.isSuccess()) {
							CoreUtils.send(new PraiseEvent.OnAttentionSuccess(uid, true, false, nick));
							CoreUtils.send(new RoomEvent.UpdateRoomTalkFollowTipsStatusEvent());
						} else {
							CoreUtils.send(new PraiseEvent.OnAttentionFailed(result.getMessage()));
							BellToast.showToast(result.getMessage());
						}
					}
				});
	}

	@Override
	public void queryUserLevel(final boolean showLevelUpTip) {
		// showLevelUpTip is not sent to the server. It is passed unchanged into every
		// OnUserLeverEvent, whether the request succeeds, is refused or errors.
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.getUserLevel(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserLevelBean>>() {

					@Override
					public void onError(Exception e) {
						L.error(logTag, "getUserLevel error: " + e.getMessage());
						CoreUtils.send(new UserEvent.OnUserLeverEvent(null, showLevelUpTip, false));
					}

					@Override
					public void onResponse(ServiceResult<UserLevelBean> result) {
						// Success requires a non-null payload, and only then is userLevel
						// replaced. A failure event carries null data while getUserLevel still
						// returns the older level.
						if (result.isSuccess() && result.getData() != null) {
							userLevel = result.getData();
							CoreUtils.send(new UserEvent.OnUserLeverEvent(result.getData(), showLevelUpTip, true));
						} else {
							L.error(logTag, "getUserLevel failed: " + result.getCode() + " , " + result.getErrorMessage());
							CoreUtils.send(new UserEvent.OnUserLeverEvent(null, showLevelUpTip, false));
						}
					}
				});
	}

	@Override
	public void queryNewExpandUserInfo(final long uid) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("uid", uid + "");
		RetrofitManager.getInstance().post(NewUrl.getNewExpandUserInfoUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<NewExpandUserInfo>>() {

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						L.error(logTag, "queryNewUserExpandInfo err: " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<NewExpandUserInfo> result) {
						// A null result, a refused code and null data all end without an event, so
						// listeners hear only about a successful fetch.
						if (result != null) {
							if (result.isSuccess()) {
								if (result.getData() != null) {
									NewExpandUserInfo data = result.getData();
									// The event is sent for any uid, but only the logged-in user's
									// data is stored in the profile. For example, querying another
									// user's uid sends the event and leaves the profile untouched.
									if (uid == profile.getUserAccount().getUid()) {
										profile.setExpandUserInfo(data);
									}
									CoreUtils.send(new UserEvent.OnGetNewExpandUserInfoSucceedEvent(data, uid));
								} else {
									L.error(logTag, "queryNewUserExpandInfo failed: null data");
								}
							} else {
								L.error(logTag, "queryNewUserExpandInfo failed: " + result.getCode() + "," + result.getMessage());
							}
						} else {
							L.error(logTag, "queryNewUserExpandInfo failed: null result");
						}
					}
				});
	}

	@Override
	public void queryGiftWall(long uid) {
		final Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("queryUid", String.valueOf(uid));
		RetrofitManager.getInstance().post(UriProvider.getGiftGlory(), params,
				new RetrofitManager.MyCallBack<ServiceResult<GloryBean>>() {

					@Override
					public void onError(Exception e) {
						// Both the transport error and a refused response send OnGiftWallFailed
						// with the queried uid, so each failure event names the wall it belongs
						// to.
						CoreUtils.send(new UserEvent.OnGiftWallFailed(uid));

					}

					@Override
					public void onResponse(ServiceResult<GloryBean> result) {
						if (result.isSuccess()) {
							CoreUtils.send(new UserEvent.OnGiftWallSuccess(result.getData(), uid));
						} else {
							CoreUtils.send(new UserEvent.OnGiftWallFailed(uid));
						}
					}
				});
	}

	@Override
	public void queryUserMoment(long uid) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("queryUid", String.valueOf(uid));
		// The reply is handled by UserMomentCallBack, which carries the uid into its success
		// event.
		RetrofitManager.getInstance().post(NewUrl.getUserDynamicsUrl2(), params, new UserMomentCallBack(this, uid));
	}

	@Override
	public IUserCtrl getUserCtrl() {
		return userCtrl;
	}

	@Override
	public IHmsCorePayCtrl getHmsCorePayCtrl() {
		return hmsCorePayCtrl;
	}

	@Override
	public void setLoginState(boolean login) {
		loginState = login;
	}

	@Override
	public void searchRoom(String keyword) {
		// An empty or null keyword returns at once and sends no event. A caller waiting for a
		// search result gets neither success nor failure.
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		final Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("k", keyword);
		RetrofitManager.getInstance().get(UriProvider.roomSearch(), params,
				new RetrofitManager.MyCallBack<ServiceResult<Search>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, e.getMessage());
						CoreUtils.send(new UserEvent.OnUserSearchFailed(ServiceConstant.getTitle()));
					}

					@Override
					public void onResponse(ServiceResult<Search> response) {
						// A transport error and a null response both report the generic title
						// text. A server refusal forwards the server's own message.
						if (response != null) {
							if (response.isSuccess()) {
								CoreUtils.send(new UserEvent.OnUserSearchSuccess(response.getData()));
							} else {
								CoreUtils.send(new UserEvent.OnUserSearchFailed(response.getMessage()));
							}
						} else {
							CoreUtils.send(new UserEvent.OnUserSearchFailed(ServiceConstant.getTitle()));
						}
					}
				});
	}

	@Override
	public void queryUserInfoInFansClub(long fansClubId) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("fanClubId", String.valueOf(fansClubId));
		RetrofitManager.getInstance().post(NewUrl.getUserInfoInFansClubUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<FansData>>() {
					@Override
					public void onError(Exception e) {
						L.errorNoTag("rsp onError: queryUserInfoInFansClub " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<FansData> response) {
						if (response.isSuccess()) {
							// Member data is posted on the ROOM_FAN_CLUB_QUERY_MEMBER_INFO
							// channel. Errors and refusals post nothing there, so observers keep
							// their previous value.
							LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_QUERY_MEMBER_INFO").postValue(response.getData());
						} else {
							L.errorNoTag("rsp not Success: queryUserInfoInFansClub " + response.getData());
						}
					}
				});
	}

	@Override
	public void queryNickState() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.userNicknameCardState(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserNickCard>>() {

					@Override
					public void onError(Exception e) {
						L.error(logTag, "queryModifyNick error: " + e.getMessage());
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.userNicknameCardState(), "class:UserMgr,fun:queryModifyNick num:1129");
						CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
					}

					@Override
					public void onResponse(ServiceResult<UserNickCard> result) {
						// A refusal or an empty payload shows the server's error message as a
						// toast instead of sending an event. Only transport errors send a
						// CommonMessage.
						if (result.isSuccess() && result.getData() != null) {
							CoreUtils.send(new UserEvent.OnGetNickStateSuccess(result.getData()));
						} else {
							L.info(logTag, "queryModifyNick failed: " + result.getCode() + " , " + result.getErrorMessage());
							BellToast.showToast(result.getErrorMessage());
						}
					}
				});
	}

	@Override
	public IGooglePayCtrl getGooglePayCtrl() {
		return googlePayCtrl;
	}

	@Override
	public void deletePhoto(long pid) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("pid", pid + "");
		RetrofitManager.getInstance().get(UriProvider.deletePhoto(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
			@Override
			public void onError(Exception e) {
				SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UriProvider.deletePhoto(), "class:UserMgr,fun:deletePhoto num:813");
				CoreUtils.send(new CoreUserEvent.OnDeletePhotoFailed(ResUtils.getText(R.string.common_system_error_msg)));
			}

			@Override
			public void onResponse(ServiceResult response) {
				// requestOwnUserInfo only starts an asynchronous reload. OnDeletePhotoSuccess is
				// therefore sent before the refreshed user info arrives through
				// OnGetUserInfoSuccess, and listeners reading the profile at that moment still see
				// the old photos.
				if (response.isSuccess()) {
					requestOwnUserInfo();
					CoreUtils.send(new CoreUserEvent.OnDeletePhotoSuccess(pid));
				} else {
					CoreUtils.send(new CoreUserEvent.OnDeletePhotoFailed(response.getMessage()));
				}
			}
		});
	}

	@Override
	public void queryUserType() {
		// Without a stored token the request is skipped, and no event is sent.
		if (TextUtils.isEmpty(ParamUtil.getToken())) {
			return;
		}
		RetrofitManager.getInstance().post(UriProvider.getUserTypeUrl(), ParamUtil.getDefaultParam(),
				new RetrofitManager.MyCallBack<ServiceResult<UserAccountInfo>>() {
					@Override
					public void onError(Exception e) {
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UriProvider.getUserTypeUrl(), "class:UserMgr,fun:getUserType num:624");
						CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
						L.errorNoTag("rsp onError: getUserType- " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<UserAccountInfo> result) {
						if (result.isSuccess()) {
							UserAccountInfo data = result.getData();
							if (data != null) {
								// The fetched type is written into both the info-message copy and
								// the profile's own UserInfo, whichever of them exists, before the
								// event goes out. A successful reply with null data changes
								// nothing and sends no event.
								UserInfo userInfo = profile.getInfoMessage().getUserInfo();
								if (userInfo != null) {
									userInfo.setUserType(data.getUserType());
								}

								UserInfo userInfo1 = profile.getUserInfo();
								if (userInfo1 != null) {
									userInfo1.setUserType(data.getUserType());
								}
								CoreUtils.send(new UserEvent.OnGetUserTypeSucceedEvent(data.getUserType()));
							}
						} else {
							CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
							L.errorNoTag("rsp not succeed: getUserType- " + result.getMessage());
						}
					}
				});
	}

	@Override
	public UserLevelBean getUserLevel() {
		return userLevel;
	}

	@Override
	public void queryUserExpandInfo(final long uid) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("queryUid", uid + "");
		RetrofitManager.getInstance().post(UserUriProvider.getUserExpandInfoUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserExpand>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<UserExpand> response) {
						// The payload is stored even when it is null. OnGetUserExpandSuccess
						// carries no data, so listeners must read the result from the profile.
						// Refusals and errors send nothing.
						if (response.isSuccess()) {
							profile.setUserExpand(response.getData());
							CoreUtils.send(new UserEvent.OnGetUserExpandSuccess());
						}
					}
				});
	}

	/**
	 * Calls onInit on each controller in list order. That includes an HMS pay controller if
	 * setChannelPayCtrl has already added one; one added later misses this pass.
	 */
	public void refreshCtrls() {
		if (ctrls != null && ctrls.size() > 0) {
			for (IUserBaseCtrl ctrl : ctrls) {
				ctrl.onInit();
			}
		}
	}

	public void querySelfArea() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.getCountryListUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<List<HomeCountry>>>() {
					@Override
					public void onError(Exception e) {
						L.errorWithThrowable(logTag, "querySelfArea onError: ", e);
					}

					@Override
					public void onResponse(ServiceResult<List<HomeCountry>> result) {
						if (result.isSuccess()) {
							List<HomeCountry> countries = result.getData();
							// The first country flagged as already set becomes the profile
							// signature. For example, with [A not set, B set, C set] the signature
							// becomes B's country and C is never checked. If no country is
							// flagged, the signature keeps its old value.
							for (HomeCountry country : countries) {
								if (country.getHasBeenSet()) {
									profile.setSignature(country.getCountry());
									break;
								}
							}
						}
					}
				});
	}

	public void checkBanned() {
		// The request is not sent directly here. sendVerifyBanned runs with whatever parameter map
		// getDefaultParamWithCheckKey passes to its callback.
		ParamUtil.getDefaultParamWithCheckKey(this::sendVerifyBanned);
	}

	private void sendVerifyBanned(Map<String, String> params) {
		RetrofitManager.getInstance().get(NewUrl.getVerifyBannedUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
			@Override
			public void onError(Exception e) {
				L.error(logTag, "verifyBanned err: " + e.getMessage());
			}

			@Override
			public void onResponse(ServiceResult result) {
				if (result == null) {
					L.error(logTag, "verifyBanned failed: null result");
				}
			}
		});
	}

	@Override
	public void queryGuideUserInfo() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(UriProvider.getNoviceGuideUserUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<GuideUserInfo>>() {
					@Override
					public void onError(Exception e) {
					}

					@Override
					public void onResponse(ServiceResult<GuideUserInfo> response) {
						// Only a successful response with data sends OnGetGuideUserInfoSuccess.
						// Errors, refusals and empty data all end without any event.
						if (response != null && response.isSuccess()) {
							if (response.getData() != null) {
								CoreUtils.send(new UserEvent.OnGetGuideUserInfoSuccess(response.getData()));
							}
						}
					}
				});
	}

	@Override
	public void addToBlackList(final String uid) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("toUid", uid);
		RetrofitManager.getInstance().post(NewUrl.getBlockUserUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, "addToBlackList error: " + e.getMessage());
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getBlockUserUrl(), "class:UserMgr,fun:addToBlackList num:957");
						CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
					}

					@Override
					public void onResponse(ServiceResult<Boolean> result) {
						// Blocking and unblocking both report through OnDoBlackSuccess. The first
						// argument is true here and false in removeFromBlackList, and the uid
						// string is echoed back as given.
						if (result.isSuccess()) {
							CoreUtils.send(new FriendEvent.OnDoBlackSuccess(true, uid));
						} else {
							CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
						}
					}
				});
	}

	@Override
	public void clubFansLuckDraw(long fanClubId) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("fanClubId", String.valueOf(fanClubId));
		RetrofitManager.getInstance().get(NewUrl.getClubFansLuckDrawUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<ClubFansAward>>() {
					@Override
					public void onError(Exception e) {
						L.errorNoTag("rsp onError: fansLuckDraw " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<ClubFansAward> response) {
						// The prize goes to the ROOM_FAN_CLUB_LUCK_DRAW channel. A refusal shows
						// the server message as a toast instead, and a transport error posts
						// nothing.
						if (response.isSuccess()) {
							LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_LUCK_DRAW").postValue(response.getData());
						} else {
							BaseToast.show(response.getMessage());
							L.errorNoTag("rsp not Success: queryFansClubIntimacyTask " + response.getData() + " msg: " + response.getMessage());
						}
					}
				});
	}

	@Override
	public void queryUserInRoom(final long uid, final boolean roomStateOnly, final HashMap<String, Object> extraParams) {
		// Works in two modes. With roomStateOnly true the caller always gets
		// OnGetUserAtRoomStateSuccess, and room id 0 stands in for any error or refusal; for
		// example, a network error for uid 5 yields (5, 0). Otherwise a success sends
		// OnGetRoomTypeSuccess built from the room type data, and any failure becomes a
		// CommonMessage.
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("uid", uid + "");
		RetrofitManager.getInstance().post(RoomUriProvider.getImRoomUri(), params,
				new RetrofitManager.MyCallBack<ServiceResult<RoomTypeInfo>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, e.getMessage());
						// Only the full mode reports the error and shows the generic hint. The
						// state-only mode treats an error the same as finding no room.
						if (!roomStateOnly) {
							SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + RoomUriProvider.getImRoomUri(), "class:UserMgr,fun:queryUserInRoom num:473");
							postCommonMessage();
						} else {
							CoreUtils.send(new UserEvent.OnGetUserAtRoomStateSuccess(uid, 0L));
						}
					}

					@Override
					public void onResponse(ServiceResult<RoomTypeInfo> result) {
						L.debugFormat(logTag, "onResponse: %d", result.getCode());
						if (roomStateOnly) {
							long roomId = 0;
							if (result.isSuccess()) {
								roomId = result.getData().getRoomId();
							}
							CoreUtils.send(new UserEvent.OnGetUserAtRoomStateSuccess(uid, roomId));
						} else {
							if (result.isSuccess()) {
								RoomEvent.OnGetRoomTypeSuccess event = new RoomEvent.OnGetRoomTypeSuccess(result.getData());
								event.b(extraParams);
								CoreUtils.send(event);
							} else {
								CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
							}
						}
					}
				});
	}

	@Override
	public IInviteCtrl getInviteCtrl() {
		return inviteCtrl;
	}

	@Override
	public com.jaldavia.service.api.user.mail.IEmailCtrl emailCtrl() {
		return emailCtrl;
	}

	@Override
	public com.jaldavia.service.api.user.account.IAccountCtrl getAccountCtrl() {
		return accountCtrl;
	}

	/**
	 * Created by the field initializer instead of the constructor. It is not added to ctrls, so it
	 * receives no onInit or onLogout calls.
	 */
	private final com.jaldavia.service.api.user.IActivityResultCtrl activityResultCtrl = new ActivityResultCtrl();

	@Override
	public com.jaldavia.service.api.user.IActivityResultCtrl getActivityResultCtrl() {
		return activityResultCtrl;
	}

	@Override
	public ILoginCtrl getLoginCtrl() {
		return loginCtrl;
	}

	@Override
	public void queryRelationsForHome(final long toUid) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("toUid", toUid + "");
		RetrofitManager.getInstance().post(NewUrl.getRelationsForHome(), params,
				new RetrofitManager.MyCallBack<ServiceResult<RelationInfo>>() {
					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						L.error(logTag, "queryNewUserExpandInfo err: " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<RelationInfo> result) {
						// Only a successful reply with data sends OnGeCPSucceedEvent, tagged with
						// toUid. Every other outcome sends nothing.
						if (result != null) {
							if (result.isSuccess()) {
								if (result.getData() != null) {
									RelationInfo data = result.getData();
									CoreUtils.send(new UserEvent.OnGeCPSucceedEvent(data, toUid));
								}
							}
						}
					}
				});
	}

	@Override
	public void unfollow(final long uid, final boolean isCheckAttention) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("type", String.valueOf(2));
		params.put("likedUid", uid + "");
		RetrofitManager.getInstance().get(UriProvider.praise(), params,
				new RetrofitManager.MyCallBack<ServiceResult>() {
					@Override
					public void onError(Exception e) {
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UriProvider.praise(), "class:UserMgr,fun:cancelPraise num:789");
						CoreUtils.send(new PraiseEvent.OnAttentionFailed(ServiceConstant.getHint()));
						BellToast.showToast(ServiceConstant.getHint());
					}

					@Override
					public void onResponse(ServiceResult result) {
						// A null result returns without any event or toast. The caller gets no
						// answer for that request.
						if (result == null) return;
						if (result.isSuccess()) {
							// isCheckAttention is passed through into the success event. No nick
							// is sent here, unlike follow; the follow-tips refresh event follows
							// as it does there.
							CoreUtils.send(new PraiseEvent.OnAttentionSuccess(uid, false, isCheckAttention));
							CoreUtils.send(new RoomEvent.UpdateRoomTalkFollowTipsStatusEvent());
						} else {
							CoreUtils.send(new PraiseEvent.OnAttentionFailed(result.getMessage()));
							BellToast.showToast(result.getMessage());
						}

					}
				});
	}

	@Override
	public void requestRankGifts() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.getAllRankGift(), params,
				new RetrofitManager.MyCallBack<ServiceResult<List<RankGiftBean>>>() {
					@Override
					public void onError(Exception e) {
						L.errorWithThrowable(logTag, "requestRankGift onError: ", e);
						CoreUtils.send(new UserEvent.OnGetRankGiftFailed(ServiceConstant.getTitle()));
					}

					@Override
					public void onResponse(ServiceResult<List<RankGiftBean>> result) {
						// The list is forwarded as received, even if it is empty or null. Only a
						// refusal or a transport error sends OnGetRankGiftFailed, with the server
						// message or the generic title respectively.
						if (result.isSuccess()) {
							List<RankGiftBean> data = result.getData();
							CoreUtils.send(new UserEvent.OnGetRankGiftSuccess(data));
						} else {
							CoreUtils.send(new UserEvent.OnGetRankGiftFailed(result.getMessage()));
							L.info(logTag, "requestRankGift onResponse: getErrorMessage = " + result.getErrorMessage());
						}
					}
				});
	}

	@Override
	public void joinFanClub(long fansClubId) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("fanClubId", fansClubId + "");
		// The room id is read from the current room session at call time. This method therefore
		// expects a room session whose room info is already set.
		params.put("roomId", SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
		RetrofitManager.getInstance().get(UserUriProvider.getJoinFanClubSendGiftUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<GiftMessage>>() {
					@Override
					public void onError(Exception e) {
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UserUriProvider.getJoinFanClubSendGiftUrl(), "class:UserMgr,fun:joinFanClub num:570");
						CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
					}

					@Override
					public void onResponse(ServiceResult<GiftMessage> result) {
						// ROOM_FAN_CLUB_JOIN receives 0 on success and the raw code 200007 for
						// that single refusal, so observers must tell those two values apart. Any
						// other refusal becomes a CommonMessage instead.
						if (result.isSuccess()) {
							LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_JOIN").postValue(0);
						} else if (result.getCode() == 200007) {
							LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_JOIN").postValue(result.getCode());
						} else {
							CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
						}
					}
				});
	}

	@Override
	public void queryOneRankGift(int giftId) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("giftId", String.valueOf(giftId));
		RetrofitManager.getInstance().get(UriProvider.getOneRankGift(), params,
				new RetrofitManager.MyCallBack<ServiceResult<OneGiftBean>>() {
					@Override
					public void onError(Exception e) {
						L.errorWithThrowable(logTag, "requestRankGift onError: ", e);
					}

					@Override
					public void onResponse(ServiceResult<OneGiftBean> result) {
						// Only a success sends OnGetOneGiftSuccess. Unlike requestRankGifts,
						// errors and refusals send no event at all.
						if (result.isSuccess()) {
							OneGiftBean data = result.getData();
							CoreUtils.send(new UserEvent.OnGetOneGiftSuccess(data));
						}
					}
				});
	}

	@Override
	public void queryBlackList(final int pageNum) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("pageNum", pageNum + "");
		RetrofitManager.getInstance().post(NewUrl.getBlockUserListUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserBlackInfo>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, "removeFromBlackList error: " + e.getMessage());
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getBlockUserListUrl(), "class:UserMgr,fun:queryBlackList num:1009");
						CoreUtils.send(new UserEvent.OnGetBlackListFailed(ServiceConstant.getHint()));
					}

					@Override
					public void onResponse(ServiceResult<UserBlackInfo> result) {
						// pageNum is sent as given, and the page comes back whole in
						// OnGetBlackListSuccess. A failure carries either the generic hint or the
						// server's error message.
						if (result.isSuccess()) {
							CoreUtils.send(new UserEvent.OnGetBlackListSuccess(result.getData()));
						} else {
							CoreUtils.send(new UserEvent.OnGetBlackListFailed(result.getErrorMessage()));
						}
					}
				});
	}

	@Override
	public void queryAnchorGoldUidList() {

		L.info(logTag, "queryAnchorGoldUidList");
		RetrofitManager.getInstance().post(NewUrl.getAnchorGoldUidList(), ParamUtil.getDefaultParam(),
				new RetrofitManager.MyCallBack<ServiceResult<QualityAnchorInfo>>() {
					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						L.error(logTag, "queryAnchorGoldUidList error: " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<QualityAnchorInfo> result) {
						// The data is kept in the profile, and UserQualityAnchorInfoUpdateEvent
						// carries no payload, so listeners must read the profile. Refusals and
						// errors send nothing.
						if (result.isSuccess() && result.getData() != null) {
							QualityAnchorInfo data = result.getData();
							profile.setQualityAnchorInfo(data);
							CoreUtils.send(new UserQualityAnchorInfoUpdateEvent());
						} else {
							L.info(logTag, "queryAnchorGoldUidList failed: " + result.getCode() + " , " + result.getErrorMessage());
						}
					}
				});
	}

	@Override
	public void queryFansClubInfo(long fanClubId) {
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("fanClubId", String.valueOf(fanClubId));
		RetrofitManager.getInstance().post(NewUrl.getFansClubInfoUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<FansClubInfo>>() {
			@Override
			public void onError(Exception e) {
				L.errorNoTag("rsp onError: queryFansClubInfo " + e.getMessage());
			}

			@Override
			public void onResponse(ServiceResult<FansClubInfo> response) {
				// Club info is posted on ROOM_FAN_CLUB_QUERY_INFO. Nothing is posted there on an
				// error or a refusal.
				if (response.isSuccess()) {
					LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_QUERY_INFO").postValue(response.getData());
				} else {
					L.errorNoTag("rsp not Success: queryFansClubInfo " + response.getData());
				}
			}
		});
	}

	@Override
	public void querySearchRecommend() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.getPopularRoomListForSearch(), params, new RetrofitManager.MyCallBack<ServiceResult<SearchRecommendData>>() {
			@Override
			public void onError(Exception e) {
				L.error(logTag, e.getMessage());
			}

			@Override
			public void onResponse(ServiceResult<SearchRecommendData> result) {
				// Only a successful reply with data sends OnSearchRecommendSuccess. All other
				// outcomes send nothing.
				if (result.isSuccess() && result.getData() != null) {
					CoreUtils.send(new UserEvent.OnSearchRecommendSuccess(result.getData()));
				}
			}
		});
	}

	@Override
	public void queryFansClubIntimacyTask(long fanClubId) {
		final Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("fanClubId", String.valueOf(fanClubId));
		RetrofitManager.getInstance().post(NewUrl.getFansIntimacyTaskUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<FansClubIntimacyTaskInfo>>() {
			@Override
			public void onError(Exception e) {
				L.errorNoTag("rsp onError: queryFansClubIntimacyTask " + e.getMessage());
			}

			@Override
			public void onResponse(ServiceResult<FansClubIntimacyTaskInfo> response) {
				// Task info is posted on ROOM_FAN_CLUB_QUERY_FANS_INTIMACY_TASK. Failures post
				// nothing.
				if (response.isSuccess()) {
					LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_QUERY_FANS_INTIMACY_TASK").postValue(response.getData());
				} else {
					L.errorNoTag("rsp not Success: queryFansClubIntimacyTask " + response.getData());
				}
			}
		});
	}

	/**
	 * Keeps the own cp info in the profile in step with couple updates and posts true or false on
	 * COUPLE_TYPE_UPDATE. No thread mode is given, so it runs on the thread that sent the event,
	 * unlike the two MAIN handlers below.
	 */
	@Subscribe
	public void onCoupleUpdateData(CoupleUpdateData updateData) {
		L.debug("UserMgr", "userMgr onCoupleUpdateData: " + updateData);
		if (profile != null) {
			if (profile.getNewExpandUserInfo() != null && profile.getNewExpandUserInfo().getCpInfo() != null) {
				ExtCpInfo cpInfo = profile.getNewExpandUserInfo().getCpInfo();
				// Existing cp info is changed only when the update's cpUid matches it or the type
				// is 2. Type 4 zeroes cp id, level and uid and posts false; any other accepted
				// type copies the three values and posts true. For example, stored cpUid 7 with a
				// type 3 update for cpUid 9 is ignored.
				if (cpInfo.getCpUid() == updateData.getCpUid()
						|| updateData.getType() == 2
						) {
					if (updateData.getType() == 4) {
						cpInfo.setCpId(0L);
						cpInfo.setCpLevel(0);
						cpInfo.setCpUid(0L);
						LiveDataBus.INSTANCE.with("COUPLE_TYPE_UPDATE").postValue(false);
					} else {
						cpInfo.setCpId(updateData.getCpId());
						cpInfo.setCpLevel(updateData.getCpLevel());
						cpInfo.setCpUid(updateData.getCpUid());
						LiveDataBus.INSTANCE.with("COUPLE_TYPE_UPDATE").postValue(true);
					}
				}
			} else if (updateData.getType() == 2) {
				if (profile.getNewExpandUserInfo() == null) {
					profile.setExpandUserInfo(new NewExpandUserInfo());
				}
				if (profile.getNewExpandUserInfo().getCpInfo() == null) {
					ExtCpInfo temp = new ExtCpInfo();
					temp.setCpId(updateData.getCpId());
					temp.setCpLevel(updateData.getCpLevel());
					temp.setCpUid(updateData.getCpUid());
					profile.getNewExpandUserInfo().setCpInfo(temp);
				}
				LiveDataBus.INSTANCE.with("COUPLE_TYPE_UPDATE").postValue(true);
			}
		}
	}

	/**
	 * Copies the four noble values from the event onto the profile's UserInfo on the main thread.
	 * All other user fields are left untouched.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNobleDowngradeMsg(ConnectEvent.OnNobleDowngradeMsg event) {
		if (profile != null) {
			profile.getUserInfo().setNobleLevel(event.getNobleBean().getNobleLevel());
			profile.getUserInfo().setUpgradeNobleExperience(event.getNobleBean().getUpgradeNobleExperience());
			profile.getUserInfo().setDistanceNobleExperience(event.getNobleBean().getDistanceNobleExperience());
			profile.getUserInfo().setUserNobleExperience(event.getNobleBean().getUserNobleExperience());

		}
	}

	/**
	 * Replaces the profile's UserInfo with the one carried by the event, on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess event) {
		if (profile != null) {
			profile.setUserInfo(event.getUserInfo());
		}
	}

	@Override
	public void checkFirstJoinFanClub() {
		final Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.getFirstJoinFanClubUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<FansFirstJoin>>() {
			@Override
			public void onError(Exception e) {
				SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getFirstJoinFanClubUrl(), "class:UserMgr,fun:checkIsFirstJoin num:598");
				CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
			}

			@Override
			public void onResponse(ServiceResult<FansFirstJoin> result) {
				// First-join data goes to ROOM_FAN_CLUB_FIRST_JOIN. Refusals and errors become a
				// CommonMessage instead of a channel value.
				if (result.isSuccess()) {
					LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_FIRST_JOIN").postValue(result.getData());
				} else {
					CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
				}
			}
		});
	}

	@Override
	public void queryRanksConfig() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		// The region comes from a local setting keyed by the own uid. For example, uid 42 reads
		// select_country_region-42, and the given default is sent when nothing was saved under
		// that key.
		params.put("region", Config.getInstance(BaseApp.gContext).getString(
				"select_country_region-" + SC.get(IUserService.class).getProfile().getUserInfo().getUid(),
				""
		));
		RetrofitManager.getInstance().post(NewUrl.getRanksConfig(), params,
				new RetrofitManager.MyCallBack<ServiceResult<List<RanksConfig>>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, "queryRanksConfig error: " + e.getMessage());
						CoreUtils.send(new UserEvent.OnRankEvent());
					}

					@Override
					public void onResponse(ServiceResult<List<RanksConfig>> result) {
						// An empty list counts as failure: it sends an OnRankEvent without data
						// and toasts the error message. Only a non-empty list is passed to
						// setRanksConfig and sent with the event.
						if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
							List<RanksConfig> data = result.getData();
							SC.get(IAppSvr.class).getConfigCtrl().setRanksConfig(data);
							CoreUtils.send(new UserEvent.OnRankEvent(data));
						} else {
							L.info(logTag, "queryRanksConfig failed: " + result.getCode() + " , " + result.getErrorMessage());
							CoreUtils.send(new UserEvent.OnRankEvent());
							BellToast.showToast(result.getErrorMessage());
						}
					}
				});
	}

	@Override
	public void observeUserInfo(final long uid, MutableLiveData<UserInfo> userInfoLiveData) {
		// Unlike requestUserInfo, this skips the token check, leaves the profile alone and sends
		// no events. A successful payload is only posted to the caller's LiveData, and failures
		// leave that LiveData unchanged.
		Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("queryUid", String.valueOf(uid));
		this.pendingUidRequests.put(uid, true);
		RetrofitManager.getInstance().post(UriProvider.getUserInfo(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
					@Override
					public void onError(Exception e) {
						L.errorWithThrowable(logTag, "requestUserInfo onError: ", e);
					}

					@Override
					public void onResponse(ServiceResult<UserInfo> response) {
						if (response.isSuccess()) {
							userInfoLiveData.postValue(response.getData());
						}
					}
				});
	}

	@Override
	public void removeFromBlackList(final String uid) {
		final Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("toUid", uid);
		// Sent as GET, while addToBlackList uses POST. Failures are reported the same way in both.
		RetrofitManager.getInstance().get(NewUrl.getUnBlockUserUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, "removeFromBlackList error: " + e.getMessage());
						SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getUnBlockUserUrl(), "class:UserMgr,fun:removeFromBlackList num:983");
						CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
					}

					@Override
					public void onResponse(ServiceResult<Boolean> result) {
						if (result.isSuccess()) {
							CoreUtils.send(new FriendEvent.OnDoBlackSuccess(false, uid));
						} else {
							CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getMessage()));
						}
					}
				});
	}

	@Override
	public void requestUserInfo(final long uid) {
		// With no token there is no request and no event, not even OnGetUserInfoFail.
		if (TextUtils.isEmpty(ParamUtil.getToken())) {
			return;
		}
		final Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("queryUid", String.valueOf(uid));
		this.pendingUidRequests.put(uid, true);
		RetrofitManager.getInstance().post(UriProvider.getUserInfo(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
					@Override
					public void onError(Exception e) {
						L.errorWithThrowable(logTag, "requestUserInfo onError: ", e);
						pendingUidRequests.remove(uid);
						CoreUtils.send(new UserEvent.OnGetUserInfoFail(e.getMessage()));
					}

					@Override
					public void onResponse(ServiceResult<UserInfo> result) {
						// The pending mark is cleared on every response, just as onError clears
						// it, so a uid never stays marked after its request ends.
						pendingUidRequests.remove(uid);
						if (result.isSuccess()) {
							// For the logged-in user, a non-zero local user type overrides the
							// fetched one. This keeps the type set by queryUserType from being
							// lost when the user info is reloaded.
							if (profile.getUserInfo() != null && profile.getUserInfo().getUserType() != 0) {
								if (result.getData() != null && result.getData().getUid() == profile.getUserAccount().getUid()) {
									result.getData().setUserType(profile.getUserInfo().getUserType());
								}
							}

							// The info-message copy is overwritten for any uid, so it always holds
							// the most recently fetched user. The profile's UserInfo and the
							// stored MIGO_ID value change only when the uid is the logged-in one.
							profile.getInfoMessage().setUserInfo(result.getData());
							if (profile.getUserAccount().getUid() == result.getData().getUid()) {
								profile.setUserInfo(result.getData());
								Config.getInstance(BaseApp.gContext).setLong(
										"MIGO_ID",
										result.getData().getUserNo());
							}

							CoreUtils.send(new UserEvent.OnGetUserInfoSuccess(result.getData()));
						} else {
							CoreUtils.send(new UserEvent.OnGetUserInfoFail(result.getMessage()));
						}
					}
				});
	}

	@Override
	public boolean isInBlackList(String account) {
		// Answers synchronously from the NIM SDK's FriendService. It does not query the block-list
		// endpoints that addToBlackList and removeFromBlackList call.
		boolean inBlackList = NIMClient.getService(FriendService.class).isInBlackList(account);
		L.info("UserMgr", "isBlack account: " + account + " , " + inBlackList);
		return inBlackList;
	}

	@Override
	public void queryUserDynamicPermission() {
		L.info(logTag, "queryUserDynamicPermission");
		RetrofitManager.getInstance().post(NewUrl.getGifPicPermissionUrl(), ParamUtil.getDefaultParam(),
				new RetrofitManager.MyCallBack<ServiceResult<UserGifPermission>>() {
					@Override
					public void onError(Exception e) {
						L.info(logTag, "queryUserDynamicPermission onError " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<UserGifPermission> result) {
						L.info(logTag, "queryUserDynamicPermission onResponse " + result.getData());
						// The permission is only stored on the profile, and no event is sent.
						// Callers read it from the profile afterwards.
						if (result.isSuccess() && result.getData() != null) {
							profile.setGifPermission(result.getData());
						}
					}
				});
	}

	@Override
	public void updateUserInfo(final UserInfo userInfo) {
		final Map<String, String> params = ParamUtil.getDefaultParam();
		// Only set fields are sent: numbers above zero and strings that are not blank. For
		// example, gender 0 or a nick of spaces is left out, so this method cannot clear a field
		// on the server.
		if (userInfo.getBirth() > 0) {
			params.put("birthTimestamp", String.valueOf(userInfo.getBirth()));
		}

		if (!StringUtils.isBlank(userInfo.getNick())) {
			params.put("nick", userInfo.getNick());
		}

		if (!StringUtils.isBlank(userInfo.getAvatar())) {
			params.put("avatar", userInfo.getAvatar());
		}

		if (!StringUtils.isBlank(userInfo.getRegion())) {
			params.put("region", userInfo.getRegion());
		}

		if (userInfo.getGender() > 0) {
			params.put("gender", String.valueOf(userInfo.getGender()));
		}

		if (!StringUtils.isBlank(userInfo.getDynamicAvatar())) {
			params.put("dynamicAvatar", userInfo.getDynamicAvatar());
		}

		if (!StringUtils.isBlank(userInfo.getSignature())) {
			params.put("signature", userInfo.getSignature());
		}
		// A success sends no event of its own. It reloads the own user info, and the resulting
		// OnGetUserInfoSuccess or OnGetUserInfoFail is what reports the change.
		RetrofitManager.getInstance().get(NewUrl.getUpdateUserInfoUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
			@Override
			public void onError(Exception e) {
				L.debug(logTag, "updateUserInfo onError");
				SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getUpdateUserInfoUrl(), "class:UserMgr,fun:updateUserInfo num:1081");
				CoreUtils.send(new UserEvent.OnUpdateUserInfoFailed(ServiceConstant.getHint()));
			}

			@Override
			public void onResponse(ServiceResult result) {
				if (result.isSuccess()) {
					L.debug(logTag, "updateUserInfo onResponse success");
					requestUserInfo(profile.getUserAccount().getUid());
				} else {
					L.debug(logTag, "updateUserInfo onResponse fail::" + result.getMessage());
					CoreUtils.send(new UserEvent.OnUpdateUserInfoFailed(result.getMessage()));
				}
			}
		});
	}

	@Override
	public void queryFriendList(final String keyWord) {
		L.debugNoTag("queryFriendList start " + keyWord);
		final Map<String, String> params = ParamUtil.getDefaultParam();
		params.put("keyWord", keyWord);
		RetrofitManager.getInstance().post(NewUrl.getFriendListUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<List<UserBaseInfo>>>() {
					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						L.error(logTag, "queryFriendList error: " + e.getMessage());
						CoreUtils.send(new UserEvent.GetFilteredFriendFailedEvent());
					}

					@Override
					public void onResponse(ServiceResult<List<UserBaseInfo>> result) {
						if (result != null && result.isSuccess()) {
							UserEvent.GetFilteredFriendEvent event = new UserEvent.GetFilteredFriendEvent(result.getData());
							// The keyword is stored on the event, so a listener can match the
							// results to the search that produced them.
							event.setFilterKeyword(keyWord);
							CoreUtils.send(event);
						} else {
							// A null result is described with code -1 before the failure event.
							// Both failure paths send the same event with no payload.
							int code = -1;
							String message = "";
							if (result != null) {
								code = result.getCode();
								message = result.getMessage();
							}
							L.info(logTag, "queryFriendList failed: " + code + " , " + message);
							CoreUtils.send(new UserEvent.GetFilteredFriendFailedEvent());
						}
					}
				});
	}

	/**
	 * Sends the generic hint text as a CommonMessage. queryUserInRoom's full mode uses it for
	 * transport errors.
	 */
	private void postCommonMessage() {
		CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
	}

	@Override
	public void requestOwnUserInfo() {
		// Takes the uid from the profile's account, so this inherits requestUserInfo's token check
		// and its handling of the own user.
		requestUserInfo(profile.getUserAccount().getUid());
	}

	@Override
	public void setChannelPayCtrl(ChannelPayCtrl ctrl) {
		// Only the first IHmsCorePayCtrl is kept and appended to ctrls, and later calls and other
		// controller types are ignored. For example, passing two HMS controllers leaves only the
		// first in the list.
		if (hmsCorePayCtrl == null && ctrl instanceof IHmsCorePayCtrl) {
			hmsCorePayCtrl = (IHmsCorePayCtrl) ctrl;
			ctrls.add(hmsCorePayCtrl);
		}
	}

	@Override
	public void logout(boolean isAuto) {
		L.info(logTag, "logout: ");
		// The order is: analytics and chat logout first, then LoginCtrl.logout, then onLogout on
		// every listed controller. LoginCtrl is in that list, so it sees both calls. Then the
		// profile is reset, and finally the stored uid, token, wallet and account are replaced
		// with blank values.
		SC.get(IAppSvr.class).getFirebaseCollector().logLogout();
		SC.get(IChatSvr.class).logout();
		if (loginCtrl != null) {
			loginCtrl.logout(isAuto);
		}
		if (ctrls != null && ctrls.size() > 0) {
			for (IUserBaseCtrl ctrl : ctrls) {
				ctrl.onLogout();
			}
		}
		if (profile != null) {
			profile.resetData();
		}
		Config.getInstance(BaseApp.gContext).setLong("currentUid", 0L);
		Config.getInstance(BaseApp.gContext).setString("currentToken", "");
		CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(new WalletInfo());
		DemoCache.saveUserAccount(new UserAccount());
	}

	@Override
	public void queryLinkSocialData() {
		Map<String, String> params = ParamUtil.getDefaultParam();
		RetrofitManager.getInstance().post(NewUrl.getLinkSocialDataUrl(), params,
				new RetrofitManager.MyCallBack<ServiceResult<UserFbInsData>>() {
					@Override
					public void onError(Exception e) {
						L.error(logTag, "queryLinkSocialData error: " + e.getMessage());
					}

					@Override
					public void onResponse(ServiceResult<UserFbInsData> result) {
						// A success stores the data on the profile before sending
						// OnUserFbInsDataSuccess, so listeners that read the profile already see
						// it. Failures send nothing.
						if (result.isSuccess() && result.getData() != null) {
							UserFbInsData userFbInsData = result.getData();
							profile.setFbInsData(userFbInsData);
							CoreUtils.send(new UserEvent.OnUserFbInsDataSuccess(userFbInsData));
						} else {
							L.info(logTag, "queryLinkSocialData failed: " + result.getCode() + " , " + result.getErrorMessage());
						}
					}
				});
	}
}
