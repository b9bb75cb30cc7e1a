/*
 * Binds an in-game pack message. The text is a string resource with "xxx" replaced by the current
 * user's nickname, and the receive button opens the subsidy web page. Anything other than a
 * GamePackAttachment returns early and leaves the views as they were.
 */
package com.netease.nim.uikit.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.base.core.WebUrl;
import com.base.core.im.custom.bean.GamePackAttachment;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.IUserService;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * @description: 对局内包
 */
public class MsgViewHolderGamePack extends MsgViewHolderBase {

    private TextView receiveTvPack;
    private TextView chatTvContent;

    public MsgViewHolderGamePack(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_game_pack;
    }

    @Override
    protected void inflateContentView() {
        receiveTvPack = findViewById(R.id.receiveTvPack);
        chatTvContent = findViewById(R.id.chatTvContent);

    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (!(attachment instanceof GamePackAttachment)) {
            return;
        }

        // Example: a resource "xxx got a pack" with the nick Ann becomes "Ann got a pack", and
        // every occurrence of xxx is replaced. The nick comes from the user service profile, not
        // from the message.
        String user = ResUtils.getText(R.string.common_game_content).replace("xxx", SC.get(IUserService.class).getProfile().getUserInfo().getNick());
        chatTvContent.setText(user);

        // A new listener is set on each bind, and the page it opens is the same for every message.
        receiveTvPack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (v == null) {
                    return;
                }
                CommonWebViewActivity.start(v.getContext(), WebUrl.getSubsidyUrl());
            }
        });
    }
}
