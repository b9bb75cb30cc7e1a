/*
 * Renders a chat message whose attachment is an InviteRelationMsgAttachment as a tappable card.
 * inflateContentView caches the card view and the arrow view, and bindContentView uses them, so
 * inflateContentView must run first. A tap posts a CommonEvent.ShowCpInfoViewEvent through
 * CoreUtils.send, but only for the four relation types that isRelation accepts. The event names
 * the other party: the sender for a received message, the receiver for a sent one.
 */
package com.netease.nim.uikit.session.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.Constants;
import com.base.core.bean.InviteVo;
import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.InviteRelationMsgAttachment;
import com.base.core.language.LanguageHelper;
import com.base.core.listener.OnSingleClickListener;
import com.jaldavia.mobile.utils.ViewDirectionUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dalvenix.core.CoreUtils;

public class MsgViewHolderInviteRelation extends MsgViewHolderBase {
    private View cpInfoView;
    private View vArr;

    public MsgViewHolderInviteRelation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * True only for RELATION_21 through RELATION_24. For any other relation type the card still
     * gets a listener, but tapping it sends nothing.
     */
    private boolean isRelation(int relationType) {
        return relationType == Constants.RELATION_21
                || relationType == Constants.RELATION_22
                || relationType == Constants.RELATION_23
                || relationType == Constants.RELATION_24;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_relation;
    }

    @Override
    protected void inflateContentView() {
        cpInfoView = findViewById(R.id.llCp);
        vArr = findViewById(R.id.vArr);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // The listener is cleared first because view holders are reused. Without this, a card for
        // a different attachment type or a null InviteVo would keep the previous message's click
        // action.
        cpInfoView.setOnClickListener(null);
        if (attachment instanceof InviteRelationMsgAttachment) {
            InviteVo inviteVo = ((InviteRelationMsgAttachment) attachment).inviteVo();
            // With a null InviteVo the card stays unclickable, since the listener was cleared
            // above.
            if (inviteVo != null) {
                cpInfoView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(@Nullable View v) {
                        if (isRelation(inviteVo.getRelationType())) {
                            // A received message yields (sendUid, relationId, 1, type) and a sent
                            // one yields (receiveUid, relationId, 2, type). The third argument
                            // tells which side the current user is on.
                            if (isReceivedMessage()) {
                                CoreUtils.send(new CommonEvent.ShowCpInfoViewEvent(inviteVo.getSendUid(), inviteVo.getRelationId(),1, inviteVo.getRelationType()));
                            } else {
                                CoreUtils.send(new CommonEvent.ShowCpInfoViewEvent(inviteVo.getReceiveUid(), inviteVo.getRelationId(),2, inviteVo.getRelationType()));
                            }
                        }
                    }
                });
            }
        }
        // vArr is passed to ViewDirectionUtils.mirrorViews on every bind while
        // LanguageHelper.Companion.isAr() holds.
        if (LanguageHelper.Companion.isAr()){
            ViewDirectionUtils.INSTANCE.mirrorViews(vArr);
        }
    }
}
