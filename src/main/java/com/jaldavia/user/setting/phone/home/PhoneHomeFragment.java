/*
 * Shows the account's mobile number and starts the check of whether changing it first needs
 * identity verification. Tapping textView1 asks PhoneHomePresenter to query the server. The
 * presenter answers through onMobileLackFound, which sends a page-change action with index 6
 * carrying the MobileLack data, or through onNoMobileLack, which logs an event and then sends
 * index 5. textView2 is filled from the user profile in setView, on every onResume, and whenever
 * the presenter relays a user-info success event to showMobile. binding exists only between
 * getContentView and onDestroyView.
 */
package com.jaldavia.user.setting.phone.home;

import android.text.TextUtils;
import android.view.View;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.StringUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.MobileLack;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.UserAction;
import com.jaldavia.user.databinding.UserFragmentPhoneHomeBinding;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

public class PhoneHomeFragment extends MVPBaseFragment<IHomeView, PhoneHomePresenter> implements IHomeView
{
    private UserFragmentPhoneHomeBinding binding;


    @Override
    public View getContentView()
    {
        binding = UserFragmentPhoneHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public int getContainerViewId()
    {
        return 0;
    }

    @Override
    public boolean needCacheInMemory()
    {
        return false;
    }

    @Override
    public void initBefore()
    {

    }

    @Override
    public void findView()
    {

    }

    @Override
    protected PhoneHomePresenter createPresenter()
    {
        return new PhoneHomePresenter();
    }

    @Override
    public void setListener()
    {

        binding.textView1.setOnClickListener(view->{
            onChangeMobileClick(view);
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the view hierarchy after its views are destroyed;
        // binding must not be used after this point.
        binding = null;
    }

    private void onChangeMobileClick(View view)
    {
        //检测
        checkMobileNeedLack();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Re-read on each resume so a number changed elsewhere shows up here; an empty mobile
        // leaves textView2's previous text in place.
        UserInfo userInfo = SC.getService(IUserService.class).getProfile().getUserInfo();

        if (!TextUtils.isEmpty(userInfo.getMobile()))
        {
            binding.textView2.setText(StringUtils.getEncryptPhone(userInfo.getMobile()));

        }
    }

    /**
     * 检测是否需要验证身份
     */
    public void checkMobileNeedLack()
    {
        presenter.checkMobileNeedLack();
    }

    @Override
    public void onNoMobileLack() {
        // Only the no-check path logs an event before the page change.
        SC.getService(IAppSvr.class).getLogCtrl().logEvents(
                "100005", JsonParserUtil.toJson(new BaseLogAction("203")));
        CoreUtils.send(new UserAction.OnPhonePageChange(5));
    }
    @Override
    public void onMobileLackFound(MobileLack lackMobile) {

        CoreUtils.send(new UserAction.OnPhonePageChange(6, lackMobile));
    }

    @Override
    public void setView()
    {
        binding.textView1.setEnabled(true);
        showMobile();
    }

    @Override
    public void showMobile() {

        UserInfo userInfo = SC.getService(IUserService.class).getProfile().getUserInfo();

        if (!TextUtils.isEmpty(userInfo.getMobile()))
        {
            binding.textView2.setText(StringUtils.getEncryptPhone(userInfo.getMobile()));

        }
    }
}
