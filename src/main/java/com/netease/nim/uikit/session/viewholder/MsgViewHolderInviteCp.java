/*
 * Binds a relationship invite message. When the attachment carries an InviteVo, tapping the card
 * posts a ShowCpInfoViewEvent for the other party, and in Arabic the arrow view is mirrored. The
 * click does nothing unless the relation type is Constants.RELATION_CP.
 */
package com.netease.nim.uikit.session.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.Constants;
import com.base.core.bean.InviteVo;
import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.InviteCpMsgAttachment;
import com.base.core.language.LanguageHelper;
import com.base.core.listener.OnSingleClickListener;
import com.jaldavia.mobile.utils.ViewDirectionUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dalvenix.core.CoreUtils;

public class MsgViewHolderInviteCp extends MsgViewHolderBase {

    private View llCp;
    private View vArr;

    public MsgViewHolderInviteCp(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_cp;
    }

    @Override
    protected void inflateContentView() {
        llCp = findViewById(R.id.llCp);
        vArr = findViewById(R.id.vArr);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof InviteCpMsgAttachment) {
            InviteCpMsgAttachment inviteCpMsgAttachment = (InviteCpMsgAttachment) attachment;
            InviteVo inviteVo = inviteCpMsgAttachment.inviteVo();
            // Without an InviteVo, any listener from an earlier bind is cleared.
            if (inviteVo != null) {
                // The listener captures this bind's inviteVo, so a recycled row acts on the
                // current invite.
                llCp.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(@Nullable View v) {
                        // Other relation types fall through with no event.
                        if (inviteVo.getRelationType() == Constants.RELATION_CP) {
                            // For a received message the other party is the sender and the event
                            // gets 1; for a sent message it is the receiver and the event gets 2.
                            if (isReceivedMessage()) {
                                CoreUtils.send(new CommonEvent.ShowCpInfoViewEvent(inviteVo.getSendUid(), inviteVo.getRelationId(), 1, inviteVo.getRelationType()));
                            } else {
                                CoreUtils.send(new CommonEvent.ShowCpInfoViewEvent(inviteVo.getReceiveUid(), inviteVo.getRelationId(), 2, inviteVo.getRelationType()));
                            }
                        }
                    }
                });

                // Mirroring runs only for Arabic, and only on binds that have an InviteVo.
                if (LanguageHelper.Companion.isAr()) {
                    ViewDirectionUtils.INSTANCE.mirrorViews(vArr);
                }
            } else {
                llCp.setOnClickListener(null);
            }
        }
    }
}
