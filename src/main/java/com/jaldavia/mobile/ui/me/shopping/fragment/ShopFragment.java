/*
 * Shows one category of dress-up items in a three-column grid and drives purchases through a
 * DressUpPresenter. The category number comes from the "type" argument. It is given to the
 * adapter, stamped on every loaded item, and used to filter which detail responses may start a
 * purchase. Loading goes through loadDressUpData, which either asks the presenter for data or
 * shows the cached dressUpList again. Presenter callbacks dismiss the shared progress dialog and
 * then show a toast, a dialog or the list. After a status callback, user info is requested again
 * and the list is reloaded.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.WebUrl;
import com.base.core.user.IUserCore;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ShopFragmentBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.presenter.shopping.DressUpPresenter;
import com.jaldavia.mobile.ui.me.shopping.NickIdColorPreviewDialog;
import com.jaldavia.mobile.ui.me.shopping.adapter.ShopAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */

public class ShopFragment extends MVPBaseFragment<IDressUpView, DressUpPresenter> implements IDressUpView {

    private ShopAdapter shopAdapter;
    /**
     * Cache of the last refreshed list. It is null until the first load, and that null is what
     * makes loadDressUpData call the presenter.
     */
    private List<DressUpBean> dressUpList;
    private BaseProgressDialog progressDialog;
    /**
     * Category number read from the arguments; it stays 0 when there are none.
     */
    private int type;
    /**
     * Item the user last tapped. It is kept across reloads so bindDressUpList can mark the item
     * with the same dressUpId as selected again.
     */
    private DressUpBean selectedBean;
    private ShopFragmentBinding binding;

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = ShopFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setView() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        binding.listRecycler.setLayoutManager(new GridWrapContentLLManager(getContext(), 3));
        // Built after type is read, because the adapter takes the category in its constructor.
        shopAdapter = new ShopAdapter(type);
        shopAdapter.setVggListener((typeDes, dressupId) -> sendShopCarPreview(typeDes, dressupId));
        // A tap on a special item asks for its detail. The reply comes back in showDressUpDetail,
        // which may then start a purchase.
        shopAdapter.setSpecialListener(new ShopAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(DressUpBean type) {
                if (type == null) {
                    return;
                }
                presenter.getDressDetail(type.getId());
            }
        });
        shopAdapter.setOnItemSelectedListener(type -> onDressUpItemSelected(type));
        binding.listRecycler.setAdapter(shopAdapter);
        // On the first view creation dressUpList is null, so this call fetches from the presenter.
        // If the view is created again later, the cached list is shown instead.
        loadDressUpData(false);
    }

    private static void sendShopCarPreview(String title, int specialEffects) {
        CoreUtils.send(new CommonAction.OnShopCarPreviewAction(specialEffects, title));
    }

    private void loadDressUpData(boolean refresh) {
        if (refresh || dressUpList == null) {
            dressUpList = new ArrayList<>();
            presenter.getDressUpData(type);
        } else {
            // Passing false here matters. With true, showDressUpList would clear dressUpList and
            // then copy from that same, now empty, list.
            showDressUpList(dressUpList, false);
        }
    }

    /**
     * Sets this fragment's type on each item and marks the previously tapped item again by
     * matching dressUpId. It copies the bean, the id and the index into the adapter before
     * replacing the adapter's data. For example, if selectedBean has dressUpId 12 and id 12 now
     * sits at index 4, selectedIndex becomes 4.
     */
    private void bindDressUpList(List<DressUpBean> list) {
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DressUpBean bean = list.get(i);
                bean.setType(type);
                if (selectedBean != null && selectedBean.getDressUpId() == bean.getDressUpId()) {
                    bean.selected();
                    shopAdapter.selectedBean = selectedBean;
                    shopAdapter.selectedDressUpId = selectedBean.getDressUpId();
                    shopAdapter.selectedIndex = i;
                }
            }
        }
        shopAdapter.setNewData(list);
    }

    @Override
    public void showDressUpList(List<DressUpBean> list, boolean refresh) {
        L.info(" loadDataSucceed ", list.toString());
        // If dismissing the dialog throws, the method returns and the list is not bound.
        try {
            if (getProgressDialog() != null)
                getProgressDialog().dismiss();
        } catch (Exception e) {
            return;
        }
        // An empty result leaves the adapter's current data in place.
        if (!ListUtils.isEmpty(list)) {
            // Only refreshed results replace the cache, and they are copied into the existing
            // dressUpList object.
            if (refresh) {
                dressUpList.clear();
                dressUpList.addAll(list);
            }
            bindDressUpList(list);
        }
    }


    private void onDressUpItemSelected(DressUpBean type) {
        if (type == null) {
            return;
        }
        // Stored so the selection survives the next reload in bindDressUpList.
        selectedBean = type;
        CoreUtils.send(new CommonAction.OnShopItemClicked(type));
    }

    @Override
    public void showDressUpDetail(DressUpBean dressUpBean) {
        // Details for another category are ignored. getIsPurse 0 is sent as 1 and any other value
        // as 2. isGold true is sent as 1, false as 2.
        if (presenter != null && type == dressUpBean.getType()) {
            presenter.onPurseDressUp(dressUpBean.getType(),
                    dressUpBean.getIsPurse() == 0 ? 1 : 2,
                    dressUpBean.getDressUpId(),
                    dressUpBean.isGold() ? 1 : 2);
        }
    }

    @Override
    public void showDressUpError(String error) {
        BellToast.showToast(error);
    }

    @Override
    protected DressUpPresenter createPresenter() {
        return new DressUpPresenter();
    }

    @Override
    public void showDressUpStatus(int status) {
        getProgressDialog().dismiss();
        // Status 1 picks one message resource, and any other status picks the other.
        BellToast.showToast(ResUtils.getText(status == 1 ? R.string.u : R.string.E2));
        // 在请求一次个人信息
        CoreManager.getCore(IUserCore.class)
                .requestUserInfo(SC.get(IUserService.class).getProfile().getUserInfo().getUid());
        // refresh true drops the cache and fetches the list again.
        loadDressUpData(true);
    }

    @Override
    public void showDressUpMessage(String msg) {
        getProgressDialog().dismiss();
        BellToast.showToast(msg);
    }

    @Override
    public void onDressUpFailure(int code, String msg) {
        getProgressDialog().dismiss();

        // Only code 400004 opens a dialog, whose OK button opens the page from
        // WebUrl.getNobleCenterUrl. Every other code shows a toast.
        if (code == 400004) {
            BaseDialog dialog = new BaseDialog(getContext(), msg, new BaseDialog.OnDialogClickListener() {
                @Override
                public void onOk() {
                    CommonWebViewActivity.start(getContext(), WebUrl.getNobleCenterUrl());
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setOkText(ResUtils.getText(R.string.z));
            dialog.show();
        } else {
            BellToast.showToast(msg);
        }
    }

    @Override
    public void showDressUpWarning(String tip) {
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
        BellToast.showToast(tip);
    }

    @Override
    public void showRemainingCount(int count) {
        CoreManager.getCore(IUserCore.class)
                .requestUserInfo(SC.get(IUserService.class).getProfile().getUserInfo().getUid());
    }

    /**
     * Creates the progress dialog on first use and then reuses it, so every callback dismisses the
     * same instance.
     */
    public BaseProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(getContext());
        }
        return progressDialog;
    }

    @Override
    public void onDressUpEmpty() {
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
        BellToast.showToast(ResUtils.getText(R.string.t3));
    }

    @Override
    public void showDressUpTip(String msg) {
        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
        }
        BellToast.showToast(msg);
    }


    @Override
    public void showSvipGift(SvipGiftBean gift) {
        // Shows nothing when there is no host activity or it is finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        NickIdColorPreviewDialog previewDialog = new NickIdColorPreviewDialog();
        previewDialog.setGiftBean(gift);
        // The preview is filled with the nick, user number and avatar from the presenter's user
        // info.
        UserInfo userInfo = presenter.getUserInfo();
        previewDialog.setNickName(userInfo.getNick());
        previewDialog.setUserNo(userInfo.getUserNo());
        previewDialog.setAvatar(userInfo.getAvatar());
        previewDialog.show(getChildFragmentManager(), "NickIdColorPreviewDialog");
    }
}
