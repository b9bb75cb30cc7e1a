/*
 * Shows a text message with an optional action row made of a divider, an action label and an
 * indicator icon. bindContentView fills the text from a PartClickableTxtAttachment and hides the
 * row when the action code is 0. The click listener is installed once, at inflate time. It reads
 * the currently bound message when tapped and dispatches on the action code. Codes 2 and 3 open
 * the dress-up page with the attachment's pretty id. Code 1 opens startMoney for whitelisted users
 * and startCharge otherwise. Exceptions from these calls are logged under TAG and not rethrown.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.im.custom.bean.PartClickableTxtAttachment;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dalvenix.core.log.L;

public class MsgViewHolderPartClickableTxt extends MsgViewHolderBase {

    private static final String TAG = "MsgVHPartClickableTxt";

    private TextView mTvMsgContent, mTvActionTxt;
    private View mVDivider, mVActionContainer;
    private ImageView mChatIvRight;

    public MsgViewHolderPartClickableTxt(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_part_clickable_text;
    }

    @Override
    protected void inflateContentView() {
        mTvMsgContent = findViewById(R.id.tvMsgContent);
        mVDivider = findViewById(R.id.vDivider);
        mVActionContainer = findViewById(R.id.vActionContainer);
        mTvActionTxt = findViewById(R.id.tvActionTxt);
        mChatIvRight = findViewById(R.id.chatIvRight);
        // The listener reads `message` when tapped rather than capturing it, so it follows
        // whatever message this holder is bound to at that moment.
        mVActionContainer.setOnClickListener(v -> onActionClick(v.getContext()));
        // The indicator drawable never changes, so it is loaded once here instead of on every
        // bind.
        ImageUtil.INSTANCE.loadImage(mChatIvRight.getContext(), R.drawable.im_icon_entry_indicator, mChatIvRight);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof PartClickableTxtAttachment) {
            PartClickableTxtAttachment clickableAttachment = (PartClickableTxtAttachment) attachment;
            String content = clickableAttachment.getContent();
            // A null content or action text is shown as an empty string, so a view reused from an
            // earlier message does not keep that message's text.
            if (content == null) {
                content = "";
            }
            mTvMsgContent.setText(content);
            //点击文字展示
            String actionText = clickableAttachment.getActionText();
            if (actionText == null) {
                actionText = "";
            }
            mTvActionTxt.setText(actionText);

            int action = clickableAttachment.getAction();
            // action 为 0 时隐藏分割线和操作按钮
            boolean dismissAction = action == 0;
            mVDivider.setVisibility(dismissAction ? View.GONE : View.VISIBLE);
            mVActionContainer.setVisibility(dismissAction ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs on taps of the action container. An attachment of another type is ignored.
     */
    private void onActionClick(Context context) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof PartClickableTxtAttachment) {
            PartClickableTxtAttachment clickableAttachment = (PartClickableTxtAttachment) attachment;
            int action = clickableAttachment.getAction();
            long prettyId = clickableAttachment.getPrettyId();
            int isWhitelist = clickableAttachment.getIsWhitelist();

            // Code 3 sets hot, so startMyDressUp(context, prettyId) runs. Code 1 sets charme. Any
            // other code leaves both false, so the tap does nothing.
            boolean hot = action == 2 || action == 3;
            boolean charme = action == 1;
            // Failures from the SC lookup or the start calls are caught here so that a tap cannot
            // throw out of the click handler.
            try {
                if (hot) {
                    SC.get(IUserModuleSvr.class).startMyDressUp(context, prettyId);
                } else if (charme) {
                    // Only isWhitelist == 1 goes to startMoney. 0 or any other value goes to
                    // startCharge.
                    if ( isWhitelist == 1){
                        SC.get(IUserModuleSvr.class).startMoney(context);
                    }else {
                        SC.get(IUserModuleSvr.class).startCharge(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.error(TAG, "action click: " + e.getMessage());
            }
        }

    }
}
