/*
 * Header view that shows the top three users of a single-gift ranking, each with avatar, nick and
 * count. setData keeps the first three entries of the list and fills each slot, clearing any slot
 * the list does not reach. A tap on a slot's avatar or count view goes through onClick to the
 * matching showRankNUser method. That method opens the user's profile through the user module
 * service obtained from SC.
 */
package com.jaldavia.mobile.ui.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.app.databinding.CommonViewRankGiftHeadBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.ui.baseview.BaseFrameLayout;

import java.util.List;

public class RankGiftHeadView extends BaseFrameLayout implements View.OnClickListener {

    /**
     * Created in initView, which every constructor calls, so it is set once construction finishes.
     */
    private CommonViewRankGiftHeadBinding binding;

    private OneGiftBean.RankVOListBean firstRankVo;
    private OneGiftBean.RankVOListBean secondRankVo;
    private OneGiftBean.RankVOListBean thirdRankVo;

    private RankGiftBean firstRankBean;
    private RankGiftBean secondRankBean;
    private RankGiftBean thirdRankBean;

    public RankGiftHeadView(Context context) {
        super(context);
        initView();
    }

    public RankGiftHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankGiftHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with attachToParent set to true, so the layout's views become children of this
        // frame layout.
        binding = CommonViewRankGiftHeadBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Each rank has two tappable views, its avatar and its count text, and onClick handles
        // both.
        binding.first.setOnClickListener(this);
        binding.thirdValue.setOnClickListener(this);

        binding.second.setOnClickListener(this);
        binding.fourthValue.setOnClickListener(this);

        binding.third.setOnClickListener(this);
        binding.fifthValue.setOnClickListener(this);
    }

    /**
     * Fills the top three from the one-gift ranking: avatar, nick and count. A rank the list does
     * not reach keeps no user, so a tap on it does nothing.
     */
    public void setData(List<OneGiftBean.RankVOListBean> list) {
        // A null list is treated like an empty one. All three fields are reassigned on every call,
        // so a later call fully replaces the earlier ranks.
        firstRankVo = list != null && list.size() > 0 ? list.get(0) : null;
        secondRankVo = list != null && list.size() > 1 ? list.get(1) : null;
        thirdRankVo = list != null && list.size() > 2 ? list.get(2) : null;
        showRankVo(firstRankVo, binding.first, binding.firstName, binding.thirdValue);
        showRankVo(secondRankVo, binding.second, binding.secondName, binding.fourthValue);
        showRankVo(thirdRankVo, binding.third, binding.thirdName, binding.fifthValue);
    }

    private void showRankVo(OneGiftBean.RankVOListBean vo, ImageView avatar, TextView name, TextView count) {
        // An empty slot clears its image and texts, so a user from an earlier call does not stay
        // visible.
        if (vo == null) {
            avatar.setImageDrawable(null);
            name.setText("");
            count.setText("");
            return;
        }
        ImageLoadUtils.loadAvatar(getContext(), vo.getAvatar(), avatar);
        name.setText(vo.getNick());
        // The count gets an "X" prefix, so a total of 5 shows as "X5".
        count.setText("X" + vo.getTotalNum());
    }

    /**
     * Opens the rank-1 user's profile when a user is held for that rank; with none held, the tap
     * does nothing.
     */
    public void showRank1User() {
        if (firstRankVo != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), firstRankVo.getUid());
        } else if (firstRankBean != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), firstRankBean.getUid());
        }
    }

    public void showRank2User() {
        if (secondRankVo != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getActivity(), secondRankVo.getUid());
        } else if (secondRankBean != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), secondRankBean.getUid());
        }
    }

    public void showRank3User() {
        if (thirdRankVo != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getActivity(), thirdRankVo.getUid());
        } else if (thirdRankBean != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getActivity(), thirdRankBean.getUid());
        }
    }

    @Override
    public void onClick(View v) {
        // Each rank has two ids, and both lead to the same show method; any other id is ignored.
        int i = v.getId();
        if (i == R.id.i) {
            showRank1User();
        } else if (i == R.id.T9) {
            showRank1User();
        } else if (i == R.id.j) {
            showRank2User();
        } else if (i == R.id.U9) {
            showRank2User();
        } else if (i == R.id.k) {
            showRank3User();
        } else if (i == R.id.V9) {
            showRank3User();
        }
    }
}
