/*
 * Screen for giving a shop item to another user: a dress-up item when type is 0, otherwise an SVIP
 * gift, each passed in through the intent. Its single tab hosts an AttentionListGiftFragment whose
 * giveAction opens a confirmation dialog. On OK the chosen uid becomes targetUid. Dress-up items
 * then go through a delayed send dialog to presenter.giveGift, while SVIP gifts go straight to
 * presenter.buySVipGift. The presenter reports back through showDressUpWarning, onDressUpEmpty and
 * onDressUpResult, which close the progress dialog and show a toast or, in one case, a dialog.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.core.WebUrl;
import com.base.core.home.TabInfo;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityGiveGoodsBinding;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.presenter.shopping.DressUpPresenter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.me.shopping.ShopNormalSendDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopVipSendDialog;
import com.jaldavia.mobile.ui.me.shopping.fragment.AttentionListGiftFragment;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送
 */
public class GiveGoodsActivity extends MVPBaseActivity<IDressUpView, DressUpPresenter> implements IDressUpView {
    private int type;//0普通装扮 其他Svip礼物
    private DressUpBean dressUpBean;
    private SvipGiftBean sVipGiftBean;
    /**
     * Backs the pager adapter below; it holds exactly one fragment, matching the single tab added
     * to the indicator.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();

    /**
     * Empty until the user confirms a recipient in showGiveConfirm; sendGift refuses to continue
     * while it is still empty.
     */
    private String targetUid = "";
    private ActivityGiveGoodsBinding binding;
    private BaseProgressDialog progressDialog;
    //定义Handler对象
    private final Handler  handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // If the bean for the chosen mode is missing, the method returns here, before registering
        // with CoreUtils or building the pager.
        if (type==0){
            dressUpBean = (DressUpBean) getIntent().getSerializableExtra("dressUpBean");
            if (dressUpBean==null){
                return;
            }
        } else{
            sVipGiftBean = (SvipGiftBean) getIntent().getSerializableExtra("sVipGiftBean");
            if (sVipGiftBean==null){
                return;
            }
        }
        CoreUtils.register(this);
        AttentionListGiftFragment attentionListFragment = new AttentionListGiftFragment();
        // Links the fragment's giveAction to showGiveConfirm, which is the entry point of the
        // whole give flow.
        attentionListFragment.giveAction=this::showGiveConfirm;

        fragments.add(attentionListFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int arg) {
                return fragments.get(arg);
            }


        };
        List<TabInfo> list = new ArrayList<>();
        list.add(new TabInfo(1, ResUtils.getText(R.string.i)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // One indicator tab for the one fragment; selecting a tab moves the pager through
        // selectTab.
        CommonMagicIndicatorAdapter indicatorAdapter = new CommonMagicIndicatorAdapter(this, list, UIUtil.dip2px(this, 4.0));
        indicatorAdapter.setSelectedColorRes(R.color.e);
        indicatorAdapter.setOnItemSelectListener(this::selectTab);
        commonNavigator.setAdapter(indicatorAdapter);
        binding.indicator.setNavigator(commonNavigator);
        //设置选项
        binding.viewPager.setAdapter(adapter);
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);

        binding.toolbar.setOnBackBtnListener(this::onBackClick);
        binding.toolbar.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.toolbar.getTvTitle().getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending 100 ms send-dialog posts so they do not run after destruction. The
        // dialog methods also check isFinishing and isDestroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    private void selectTab(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Passes 1 as the last argument when isSingle is true and 2 otherwise. The item type and id
     * come from the bean, and the recipient from targetUid.
     */
    private void giveNormalGift(DressUpBean dressUpBean,boolean isSingle){
        if (isSingle){
            presenter.giveGift(dressUpBean.getType(), targetUid,dressUpBean.getDressUpId()+"", 1);
        }else {
            presenter.giveGift(dressUpBean.getType(), targetUid,dressUpBean.getDressUpId()+"", 2);
        }
    }
    private void showNormalSendDialog(DressUpBean dressUpBean) {
        // This call comes from a 100 ms delayed post, so the activity may already be finishing by
        // then. In that case, or with no bean, nothing is shown.
        if(isFinishing()||isDestroyed()||dressUpBean==null){
            return;
        }
        ShopNormalSendDialog shopNormalSendDialog = new ShopNormalSendDialog(dressUpBean);
        shopNormalSendDialog.setClickListener((dressUpBean1, isSingle) -> giveNormalGift(dressUpBean1,isSingle));
        shopNormalSendDialog.setArguments(new Bundle());
        shopNormalSendDialog.show(getSupportFragmentManager(), "ShopNormalSendDialog");
    }
    /**
     * Sends the same request as giveNormalGift; only the dialog that calls it differs.
     */
    private void giveVipGift(DressUpBean dressUpBean,boolean isSingle){
        if (isSingle){
            presenter.giveGift(dressUpBean.getType(), targetUid,dressUpBean.getDressUpId()+"", 1);
        }else {
            presenter.giveGift(dressUpBean.getType(), targetUid,dressUpBean.getDressUpId()+"", 2);
        }
    }
    private void showVipSendDialog(DressUpBean dressUpBean) {
        if(isFinishing()||isDestroyed()||dressUpBean==null){
            return;
        }
        ShopVipSendDialog shopVipSendDialog = new ShopVipSendDialog(dressUpBean);
        shopVipSendDialog.setClickListener((dressUpBean1, isSingle) -> giveVipGift(dressUpBean1,isSingle));
        shopVipSendDialog.setArguments(new Bundle());
        shopVipSendDialog.show(getSupportFragmentManager(), "ShopVipSendDialog");
    }

    private void sendGift() {
        // Needs a recipient and a positive item id. Items with a nobleLevel above 0 get the VIP
        // send dialog and the rest get the normal one. For example, nobleLevel 2 goes to
        // postShowVipSendDialog and nobleLevel 0 goes to postShowNormalSendDialog.
        if (!TextUtils.isEmpty(targetUid) && dressUpBean.getDressUpId() > 0) {
            if (dressUpBean.getNobleLevel()>0){
                postShowVipSendDialog(dressUpBean);
            }else {
                postShowNormalSendDialog(dressUpBean);
            }
        } else {
            BellToast.showToast(ResUtils.getText(R.string.O));
        }
    }

    private void showGiveConfirm(String giveAwayUid, String giftStr) {
        // Every branch fills the same template R.string.t: "xx" becomes the item's name and "sss"
        // becomes giftStr from the fragment.
        String message="";
        if(type==0){
            if (dressUpBean.isNickIdColor()){
                message = ResUtils.getString(R.string.t);
                // Color items use getName, with null turned into an empty string so replace gets a
                // non-null value.
                String dialogText=dressUpBean.getName()==null?"":dressUpBean.getName();
                message=message.replace("xx", dialogText);
            }else {
                message = ResUtils.getString(R.string.t);
                message = message.replace("xx", dressUpBean.getDressUpName());
            }

        }else {
            if (sVipGiftBean.isNickIdColor()){
                message = ResUtils.getString(R.string.t);
                // For SVIP color gifts the name comes from positionType: 0 and 1 pick two strings,
                // and any other value removes "xx".
                int positionType = sVipGiftBean.positionType;
                if(positionType==0){
                    message=message.replace("xx",ResUtils.getText(R.string.B));
                }else if(positionType==1){
                    message=message.replace("xx",ResUtils.getText(R.string.A));
                }else {
                    message=message.replace("xx", "");
                }

            }else {
                message = ResUtils.getString(R.string.t);
                message = message.replace("xx", sVipGiftBean.giftName);
            }
        }
        message = message.replace("sss", giftStr);
        BaseDialog baseDialog = new BaseDialog(this, message, new BaseDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                getProgressDialog().dismiss();
            }

            @Override
            public void onOk() {
                getProgressDialog().dismiss();
                // The recipient is stored only on OK, so cancelling leaves targetUid unchanged.
                targetUid = giveAwayUid;
                if (type==0){
                    sendGift();
                }else {
                    // SVIP gifts skip the send dialog: the uid is written into the bean, and the
                    // whole bean goes to buySVipGift.
                    sVipGiftBean.giveAwayUid=targetUid;
                    presenter.buySVipGift(sVipGiftBean);
                }

            }
        });


        baseDialog.show();
    }
    private void postShowNormalSendDialog( DressUpBean dressUpBean){
        // Shown after a 100 ms delay on the main-thread handler; onDestroy removes these pending
        // posts.
        handler.postDelayed(() -> showNormalSendDialog(dressUpBean), 100);
    }

    private void postShowVipSendDialog( DressUpBean dressUpBean){
        handler.postDelayed(() -> showVipSendDialog(dressUpBean), 100);
    }

    @Override
    @NonNull
    protected DressUpPresenter createPresenter() {
        return new DressUpPresenter();
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = ActivityGiveGoodsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Lazily created and reused, so every callback dismisses the same instance.
     */
    public BaseProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        return progressDialog;
    }

    @Override
    public void showDressUpWarning(String message) {
        getProgressDialog().dismiss();
        BellToast.showToast(message);
    }

    @Override
    public void onDressUpEmpty() {
        if (getProgressDialog()!=null){
            getProgressDialog().dismiss();
        }
       BellToast.showToast(ResUtils.getText(com.jaldavia.app.R.string.t3));
    }

    @Override
    public void onDressUpResult(String message, int type) {
        getProgressDialog().dismiss();
        // The parameter type is a result code and shadows the field, while this.type below is the
        // activity's dress-up or SVIP mode. Code 400004 on a dress-up item shows a dialog whose OK
        // opens WebUrl.getNobleCenterUrl(). SVIP gifts and all other codes only get a toast.
        if (type == 400004) {
            if (this.type == 0){
                BaseDialog baseDialog = new BaseDialog(this, message, new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        CommonWebViewActivity.start(GiveGoodsActivity.this, WebUrl.getNobleCenterUrl());
                    }
                });
                baseDialog.setOkText(ResUtils.getText(R.string.z));
                baseDialog.show();
            }else {
                BellToast.showToast(message);
            }
        } else {
            BellToast.showToast(message);
        }
    }
}
