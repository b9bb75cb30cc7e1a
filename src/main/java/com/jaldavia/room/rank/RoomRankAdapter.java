/*
 * Binds each consumption-rank entry to a row with rank number, avatar, nickname, formatted total,
 * level view, a badge and a mode icon; a single charmMode flag decides whether the level view
 * shows charm or experience level.
 */
package com.jaldavia.room.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.core.utils.StringUtils;
import com.jaldavia.mobile.meadl.MedalLevelUtil;
import com.jaldavia.mobile.ui.widget.BaseLevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomRankAdapter extends BaseQuickAdapter<RoomConsumeInfo, BaseViewHolder> {

    /**
     * Starts in charm mode; setCharmMode only changes the flag, so rows already bound keep their
     * old look until the adapter is notified.
     */
    private boolean charmMode = true;

    public RoomRankAdapter(@Nullable List<RoomConsumeInfo> data) {
        super(R.layout.g2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomConsumeInfo item) {
        TextView rankNumberTxt = helper.getView(R.id.qj);
        ImageView iconImg = helper.getView(R.id.Mh);
        TextView nickTxt = helper.getView(R.id.pj);
        TextView charmTxt = helper.getView(R.id.jj);
        BaseLevelView levelView = helper.getView(R.id.si);
        ImageView nobleImg = helper.getView(R.id.Sh);
        ImageView modeTypeImg = helper.getView(R.id.Qh);

        rankNumberTxt.setText(String.valueOf(item.getRank()));
        ImageLoadUtils.loadAvatarSmall(iconImg.getContext(), item.getAvatar(), iconImg);
        nickTxt.setText(item.getNick());
        charmTxt.setText(StringUtils.getGoldText(item.getTotalNum()));
        // In charm mode the experience level is passed as -1 and the charm level comes from the
        // item; otherwise the item's experience level is used and the charm level is passed as 0.
        if (charmMode) {
            levelView.setExperLevel(-1);
            levelView.setCharmLevel(item.getCharmLevel());
            modeTypeImg.setImageResource(R.drawable.k);
        } else {
            levelView.setExperLevel(item.getExperLevel());
            levelView.setCharmLevel(0);
            modeTypeImg.setImageResource(R.drawable.g);
        }

        // Either value being positive shows the badge, so nobleLevel 0 with vipPro 2 still shows
        // it, with both size and icon derived from the pair.
        if (item.getVipPro() > 0 || item.getNobleLevel() > 0) {
            nobleImg.setVisibility(View.VISIBLE);
            MedalLevelUtil.setIconSize(item.getNobleLevel(), item.getVipPro(), nobleImg);
            int levelRes = MedalLevelUtil.getLevelIconRes(item.getNobleLevel(), item.getVipPro(), 2);
            nobleImg.setImageResource(levelRes);
        } else {
            nobleImg.setVisibility(View.GONE);
        }

        levelView.showLevelLabel(item.getSvipLevel(),item.getSvipLevelName());
    }

    public void setCharmMode(boolean charmMode) {
        this.charmMode = charmMode;
    }

}
