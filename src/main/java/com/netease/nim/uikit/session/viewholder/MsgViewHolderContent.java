/*
 * Binds a notice message whose attachment must be a NoticeAttachment, since both binding and
 * clicking cast to it without a check. Binding shows the picture only when a picture URL is set,
 * fills the title and description, and shows the split line and view-detail row only when a web
 * URL is set. A tap on the container is ignored while the adapter is in report mode. Otherwise,
 * type 4 notices post an OnShowP2PView event for the attachment's uid, and other notices open
 * their web URL either as a game or through the router.
 */
package com.netease.nim.uikit.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.NoticeAttachment;
import com.jaldavia.app.R;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.ImageUtil;
import com.jaldavia.service.api.app.game.GameManager;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

public class MsgViewHolderContent extends MsgViewHolderBase implements View.OnClickListener {

    private ImageView bg;
    private TextView title;
    private TextView desc;
    private LinearLayout container;

    private LinearLayout mLlViewDetail;
    private View mSplitLine;

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_content;
    }

    @Override
    protected void inflateContentView() {
        bg = findViewById(R.id.iv_bg);
        title = findViewById(R.id.tv_title);
        desc = findViewById(R.id.tv_desc);
        container = findViewById(R.id.ll_container);
        mLlViewDetail = findViewById(R.id.ll_view_detail);
        mSplitLine = findViewById(R.id.split_line);

        ImageView viewDetail = findViewById(R.id.iv_view_detail);
        // The view-detail icon is loaded once when the views are found, not on each bind, because
        // it is the same for every message.
        ImageUtil.INSTANCE.loadImage(viewDetail.getContext(), R.drawable.ic_view_detail, viewDetail);
    }

    @Override
    protected void bindContentView() {
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(attachment.getPicUrl())) {
            bg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithPlaceholder(bg.getContext(), attachment.getPicUrl(), bg, R.drawable.ic_notice_placeholder);
        } else {
            bg.setVisibility(View.GONE);
        }
        title.setText(attachment.getTitle());
        desc.setText(attachment.getDesc());
        container.setOnClickListener(this);

        // isNotEmpty is true when the web URL is empty; then the split line and the view-detail
        // row are both hidden, and otherwise both are shown.
        boolean isNotEmpty = TextUtils.isEmpty(attachment.getWebUrl());
        mSplitLine.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        mLlViewDetail.setVisibility(!isNotEmpty ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        // In report mode the click only logs and returns, so nothing opens.
        if (getMsgAdapter().isReport()) {
            L.info("report", "current is report!!!");
            return;
        }
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        // Type 4 never looks at the web URL, and no stat is sent for it.
        if (attachment.getType() == 4) {
            CoreUtils.send(new CommonEvent.OnShowP2PView(attachment.getUid())); // 展示对方主页
        } else {
            if (TextUtils.isEmpty(attachment.getWebUrl())) {
                return;
            }
            StatHelper statHelper = StatHelper.INSTANCE;
            // Every non-empty web URL is reported as an IM push before it is opened.
            statHelper.reportImPush(attachment.getWebUrl());
            if (GameManager.isGameUrl(attachment.getWebUrl())) {
                GameManager.showGame(attachment.getWebUrl());
            } else {
                RouterManager.INSTANCE.routeTo(attachment.getWebUrl()); // Router导航
            }
            // This is checked separately from isGameUrl, so one URL can both be shown as a game
            // and reported as a game entrance click.
            if (GameManager.hasGameId(attachment.getWebUrl())) {
                statHelper.reportGameEntranceClick(5, 0L, GameManager.getGameId(attachment.getWebUrl()), GameManager.getUrlWithoutToken(attachment.getWebUrl()));
            }
        }
    }
}
