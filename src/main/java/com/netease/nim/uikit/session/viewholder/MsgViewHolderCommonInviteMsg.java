/*
 * Binds an invite message: the title is assembled from the attachment's descList, the icon is
 * loaded with Glide, and the background, title and action button all open the attachment's route.
 * Pieces of type 0 are appended as literal text, and pieces of type 1 are looked up as language
 * keys through the app config. When the route carries a game id, a click also sends a game
 * entrance stat. Views are only touched when the attachment is a CommonInviteMsgAttachment, and
 * both bubble background methods return 0.
 */
package com.netease.nim.uikit.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaldavia.mobile.glide.GlideApp;
import com.base.core.im.custom.bean.CommonInviteMsgAttachment;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.game.GameManager;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MsgViewHolderCommonInviteMsg extends MsgViewHolderBase {

    protected TextView bodyTextView;
    private ImageView imageViewIcon;

    private View bg;
    private TextView mBtnAction;

    public MsgViewHolderCommonInviteMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_to_enter_room;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.tv_title);
        imageViewIcon = findViewById(R.id.iv_user_icon);
        bg = findViewById(R.id.ll_bg);
        mBtnAction = findViewById(R.id.bu_join);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof CommonInviteMsgAttachment) {
            // LinkMovementMethod makes any link spans in the title tappable.
            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            bodyTextView.setOnLongClickListener(longClickListener);

            CommonInviteMsgAttachment commonInviteMsgAttachment = (CommonInviteMsgAttachment) attachment;

            JSONArray descList = commonInviteMsgAttachment.descList();
            StringBuilder sb = new StringBuilder();
            // A null descList leaves the title empty. getIntValue yields 0 for a missing txtType,
            // so such an entry is read as literal text, and any type other than 0 or 1 is skipped.
            // Example: [{txtType:0, txtKey:"Hi "}, {txtType:1, txtKey:"k"}] gives "Hi " followed
            // by the language value for k.
            if (descList != null) {
                int size = descList.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = descList.getJSONObject(i);
                    if (jsonObject != null) {
                        int txtType = jsonObject.getIntValue("txtType");
                        String txtKey = jsonObject.getString("txtKey");
                        if (txtType == 0) {
                            // 文本
                            if (txtKey != null) {
                                sb.append(txtKey);
                            }
                        } else if (txtType == 1) {
                            // key
                            if(txtKey != null){
                                sb.append(SC.get(IAppSvr.class).getConfigCtrl().getLanguageValue(txtKey));
                            }
                        }
                    }
                }
            }

            // The builder is set even when empty, so an earlier title on a recycled holder is
            // replaced.
            bodyTextView.setText(sb);

            // icon
            GlideApp.with(imageViewIcon.getContext()).load(ImageLoadUtils.resolveUrl(commonInviteMsgAttachment.icon()))
                    .placeholder(R.drawable.common_icon_default_avatar)
                    .into(imageViewIcon);

            // route
            View.OnClickListener goto2LiveRoom = v -> {
                // The route is read at click time, from the attachment captured when this bind
                // ran.
                String route = ((CommonInviteMsgAttachment) attachment).route();
                RouterManager.INSTANCE.routeTo(route);
                // Only routes in which GameManager finds a game id are reported, and the stat gets
                // the game id and getUrlWithoutToken(route) rather than the raw route.
                if (GameManager.hasGameId(route)) {
                    StatHelper.INSTANCE.reportGameEntranceClick(5, 0L, GameManager.getGameId(route), GameManager.getUrlWithoutToken(route));
                }
            };
            // One listener serves all three views, so tapping the background, the title or the
            // button routes the same way.
            bg.setOnClickListener(goto2LiveRoom);
            bodyTextView.setOnClickListener(goto2LiveRoom);
            mBtnAction.setOnClickListener(goto2LiveRoom);

            // text
            String btnTxtKey = commonInviteMsgAttachment.btnTxtKey();
            // A missing key reads as "" and an unknown key gives "", so a recycled holder never
            // keeps the label from an earlier bind.
            if (btnTxtKey != null) {
                mBtnAction.setText(SC.get(IAppSvr.class).getConfigCtrl().getLanguageValue(btnTxtKey));
            }
        }
    }

    @Override
    protected int leftBackground() {
        // 0 is not a valid resource id, so neither side gets a bubble background resource from
        // this holder.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
