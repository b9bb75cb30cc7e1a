/*
 * Shows a red envelope card whose image and status text come from the attachment's state and
 * expiry time. A tap builds a UserInfo from the sender's account, nick and, when known, avatar.
 * With that UserInfo it either opens the envelope's detail page (state 2) or asks IFamilyService
 * to query the envelope. A lazily created LimitClickUtils drops query taps that come too fast for
 * the same envelope id.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.im.custom.bean.RedEnvelopeAttachment;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StrUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.family.api.IFamilyModuleSvr;
import com.jaldavia.service.api.family.IFamilyService;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dalvenix.core.util.LimitClickUtils;

public class MsgViewHolderRedEnvelope extends MsgViewHolderBase {
    //限制单击的工具类
    private LimitClickUtils mLimitClickUtils;
    private ImageView mIvStatusBg;
    private TextView mTvStatsDesc;

    public MsgViewHolderRedEnvelope(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_red_envelope;
    }

    @Override
    protected void inflateContentView() {
        mIvStatusBg = findViewById(R.id.redStatusIv);
        mTvStatsDesc = findViewById(R.id.redStatusDescTv);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof RedEnvelopeAttachment) {
            RedEnvelopeAttachment redEnvelope = (RedEnvelopeAttachment) attachment;

            long id = redEnvelope.getId();
            long expireTime = redEnvelope.getExpireTime();
            // expireTime is compared against System.currentTimeMillis, so it must be in epoch
            // milliseconds. An expireTime equal to now gives 0, which does not count as expired.
            boolean overTime = expireTime - System.currentTimeMillis() < 0;
            int status = redEnvelope.getState();
            int bgRes = R.drawable.nim_icon_red_envelope_valid;
            String desc = "";
            // State 1 keeps the valid image and an empty text. States 2 and 3 get the invalid
            // image with the "obtained" and "over" strings. Any other state gets the invalid
            // image, and gets the out-of-date text only if expired or equal to 4. Example: state 5
            // with expireTime an hour ahead gives the invalid image and an empty text.
            switch (status) {
                case 1:
                    break;
                case 2:
                    bgRes = R.drawable.nim_icon_red_envelope_invalid;
                    desc = ResUtils.getString(R.string.common_family_red_envelope_obtained);
                    break;
                case 3:
                    bgRes = R.drawable.nim_icon_red_envelope_invalid;
                    desc = ResUtils.getString(R.string.common_family_red_envelope_status_over);
                    break;
                default:
                    bgRes = R.drawable.nim_icon_red_envelope_invalid;
                    if (overTime || status == 4) {
                        desc = ResUtils.getString(R.string.common_family_red_envelope_status_out_of_date_desc);
                    }
                    break;
            }
            if (mTvStatsDesc != null) {
                // ViewExtKt.vg gets whether desc is non-empty, and the text is set either way, so
                // an empty desc also clears the text left by a previous bind.
                ViewExtKt.vg(mTvStatsDesc, !StrUtils.isEmpty(desc));
                mTvStatsDesc.setText(desc);
            }
            if (mIvStatusBg != null) {
                mIvStatusBg.setImageResource(bgRes);
            }
        }
    }

    @Override
    protected void onItemClick() {
        // The base click handling runs before the envelope-specific action.
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof RedEnvelopeAttachment) {
            RedEnvelopeAttachment redEnvelope = (RedEnvelopeAttachment) attachment;

            long id = redEnvelope.getId();
            //拼接用户信息过去
            UserInfo userInfo = new UserInfo();

            // The avatar is filled only when the user info provider already knows this account.
            // Otherwise the UserInfo goes out without one.
            com.netease.nimlib.sdk.uinfo.model.UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
            if (info != null) {
                userInfo.setAvatar(info.getAvatar());
            }
            try {
                // The account string becomes the numeric uid. A non-numeric account throws, the
                // trace is printed, and the uid keeps UserInfo's default.
                userInfo.setUid(Long.parseLong(message.getFromAccount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            userInfo.setNick(message.getFromNick());
            int state = redEnvelope.getState();
            // State 2 goes straight to the detail page without throttling. Every other state,
            // including expired ones, goes to the query call.
            if (state == 2) {
                //已领取
                SC.get(IFamilyModuleSvr.class).startRedEnvelopeDetailPage(id, userInfo);
            } else {
                //未领取  调抢接口
                if (mLimitClickUtils == null) {
                    mLimitClickUtils = new LimitClickUtils();
                }
                // When isFastClick reports a too-fast repeat for this envelope id, using the 1000
                // passed here, the tap is dropped before any query is sent.
                if (mLimitClickUtils.isFastClick(id, 1000, true)) {
                    return;
                }
                SC.get(IFamilyService.class).getFamilyMgr().queryRedEnvelopeInfo(id, userInfo);
            }
        }
    }
}
