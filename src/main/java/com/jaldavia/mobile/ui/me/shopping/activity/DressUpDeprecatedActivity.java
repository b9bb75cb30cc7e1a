/*
 * Lists dress-up items in a three-column grid and lets the user buy one. The presenter loads the
 * items on create and again after each successful purchase, and answers through showDressUps,
 * showError, showState or showMessage. Tapping an item selects it and shows its price in the
 * bottom bar; the buy button then opens a purchase dialog for that selection. Tapping a child view
 * of an item opens the dialog for that item directly. Either dialog leads to confirmPurchase,
 * which asks for confirmation, shows a progress dialog and sends the order to the presenter.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.auth.IAuthCore;
import com.base.core.user.IUserCore;
import com.base.core.user.bean.DressUpBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.presenter.shopping.DressUpDeprecatedPresenter;
import com.jaldavia.mobile.ui.me.shopping.ShopNormalBuyDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopVipBuyDialog;
import com.jaldavia.mobile.ui.me.shopping.adapter.DressUpDeprecatedAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpDeprecatedView;
import com.jaldavia.ui.BaseToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@CreatePresenter(DressUpDeprecatedPresenter.class)
public class DressUpDeprecatedActivity extends BaseMvpActivity<IDressUpDeprecatedView, DressUpDeprecatedPresenter>
        implements IDressUpDeprecatedView {

    //init views
    BaseToolBar toolbar;
    RecyclerView recyclerView;
    View emptyView;
    TextView tipText;
    TextView buyButton;
    TextView priceText;
    FrameLayout container;
    //init property
    private int selectedPosition = -1;
    private DressUpDeprecatedAdapter adapter;
    /**
     * This is the item the buy button acts on. The unnumbered selectedPosition above holds its
     * index in the adapter data, or -1 when nothing is selected, and it is used to unselect the
     * previous item on the next tap.
     */
    private DressUpBean selectedBean;

    /**
     * 显示底部价格
     * @param visible
     */
    private void setContainerVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 确认购买
     * @param bean
     */
    private void confirmPurchase(DressUpBean bean) {
        L.d("buy ->" + bean);
        if (bean == null) return;
        getDialogManager().showOkCancelDialog(getResources().getString(R.string.confirm_buy_tip), new DialogManager.OnDialogClickListener() {
            @Override
            public void onOk() {
                getDialogManager().dismissDialog();
                getDialogManager().showProgressDialog(DressUpDeprecatedActivity.this, getResources().getString(R.string.buying));
                // The second argument is 1 when getIsPurse() returns 0, and 2 for any other value.
                // The progress dialog stays up until showState, showError or showMessage dismisses
                // it.
                getMvpPresenter().onPurseDressUp(bean.getType(), bean.getIsPurse() == 0 ? 1 : 2,
                        bean.getDressUpId(), bean.getBuyType());
            }

            @Override
            public void onCancel() {
                if (getDialogManager() != null) getDialogManager().dismissDialog();
            }
        });

    }

    /**
     * The purchase callback only calls confirmPurchase, so buying always goes through the
     * confirmation dialog. Cancelling does nothing here.
     */
    private void showNormalBuyDialog(DressUpBean bean) {
        ShopNormalBuyDialog normalBuyDialog = new ShopNormalBuyDialog(bean, false);
        normalBuyDialog.setClickListener(new ShopNormalBuyDialog.OnClickListener() {

            @Override
            public void onPurchase(@NotNull DressUpBean item, boolean isOther) {
                confirmPurchase(item);
            }

            @Override
            public void onCancel2(@NotNull DressUpBean item) {}
        });
        normalBuyDialog.setArguments(new Bundle());
        normalBuyDialog.show(getSupportFragmentManager(), "ShopNormalBuyDialog");
    }

    /**
     * 显示尊贵装扮的购买弹窗
     */
    private void showVipBuyDialog(DressUpBean bean) {
        ShopVipBuyDialog vipBuyDialog = new ShopVipBuyDialog(bean, false);
        vipBuyDialog.setClickListener(new ShopVipBuyDialog.OnClickListener() {
            @Override
            public void onConfirm(@NotNull DressUpBean item, boolean isOther) {
                confirmPurchase(item);
            }

            @Override
            public void onCancel(@NotNull DressUpBean item) {}
        });
        vipBuyDialog.setArguments(new Bundle());
        vipBuyDialog.show(getSupportFragmentManager(), "ShopVipBuyDialog");
    }

    /**
     * The caller receives RESULT_OK under requestCode once a purchase succeeds. No other path in
     * this class sets a result.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DressUpDeprecatedActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress_up_deprecated);
        // Views are bound first because the adapter and toolbar setup use them. The load request
        // is sent before the progress dialog is shown. The price bar and empty view start hidden
        // until data arrives.
        initViews();
        initToolbar();
        initAdapter();
        initEmptyView();
        initData();
        setContainerVisible(false);
        getDialogManager().showProgressDialog(this, ResUtils.getText(R.string.loading));
        setEmptyVisible(false);
    }

    private void dismissLoading() {
        // A failure while dismissing is caught and printed, so the callbacks that call this still
        // update the list or show their toast.
        try{getDialogManager().dismissDialog();}catch(Exception e){e.printStackTrace();}
    }

    private void initData() {
        getMvpPresenter().getAllDeprecated();
    }

    private void initViews() {
        toolbar = (BaseToolBar)findViewById(R.id.toolbar);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        tipText = (TextView)findViewById(R.id.empty_tip);
        container = (FrameLayout)findViewById(R.id.bottom_container);
        priceText = (TextView)findViewById(R.id.price_text);
        buyButton = (TextView)findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this::onBuyClick);
    }

    private void updatePrice(DressUpBean bean) {
        if (bean == null) {
            setContainerVisible(false);
            return;
        }
        // Example: a gold price of 100 and an effective time of 7 give "100/7" followed by the
        // time-unit text. MessageFormat formats numeric arguments with locale grouping, so 1200
        // shows as 1,200 in an English locale.
        priceText.setText(
                MessageFormat.format("{0}/{1}{2}", bean.getGoldPrice(), bean.getEffectiveTime(), ResUtils.getText(R.string.time_unit))
        );
        setContainerVisible(true);
    }

    private void initEmptyView() {
        emptyView = findViewById(R.id.empty_view);
        tipText = (TextView)findViewById(R.id.empty_tip);
        tipText.setText(R.string.no_dress_up);
    }

    private void initAdapter() {
        adapter = new DressUpDeprecatedAdapter();
        adapter.setOnItemClickListener(this::onItemSelected);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setLayoutManager(new GridWrapContentLLManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    private void initToolbar() {
        toolbar.setOnBackBtnListener(this::onBackClick);
    }

    private void onBuyClick(View v) {
        buySelected();
    }

    private void onItemSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Example: with item 2 selected, tapping item 5 unselects 2, selects 5, redraws the whole
        // list, shows the price of 5 and records 5. Tapping the already-selected item unselects
        // and then reselects it, so it stays selected.
        if (selectedPosition >= 0) {
            DressUpBean oldItem = (DressUpBean) adapter.getData().get(selectedPosition);
            oldItem.unSelected();
        }
        DressUpBean item = (DressUpBean) adapter.getData().get(position);
        item.selected();
        adapter.notifyDataSetChanged();
        updatePrice(item);
        selectedBean = item;
        selectedPosition = position;
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Unlike a plain item tap, this leaves the selection and the price bar unchanged.
        DressUpBean item = (DressUpBean) adapter.getData().get(position);
        if (item.getNobleLevel() > 0) {
            showVipBuyDialog(item);
        } else {
            showNormalBuyDialog(item);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * This does nothing until an item has been selected. The dialog type follows the same
     * noble-level rule as child clicks.
     */
    public void buySelected() {
        if (selectedBean != null) {
            if (selectedBean.getNobleLevel() > 0) {
                showVipBuyDialog(selectedBean);
            } else {
                showNormalBuyDialog(selectedBean);
            }
        }
    }

    public void setEmptyVisible(boolean show) {
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDressUps(List<DressUpBean> list, String msg) {
        dismissLoading();
        // A null or empty list, or a missing adapter, shows the empty view. When an adapter
        // exists, its rows are cleared first so earlier items do not stay on screen.
        if (adapter == null || list == null || list.size() <= 0) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            setEmptyVisible(true);
        } else {
            adapter.setNewData(list);
            setEmptyVisible(false);
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        toast(msg);
    }

    @Override
    public void showState(int buyType) {
        // This dismisses the progress dialog left by confirmPurchase. A buyType of 1 shows the
        // purchase message, and any other value shows the renewal message.
        getDialogManager().dismissDialog();
        toast(ResUtils.getText( buyType == 1 ? R.string.buy_success : R.string.renew_success ));
        // Asks the user core to reload the current user's info, then marks the result OK and
        // reloads the list.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        setResult(RESULT_OK);
        initData();
        // The old item is unselected and redrawn before the reference is dropped.
        // updatePrice(null) then hides the price bar.
        if (selectedBean != null) {
            selectedBean.unSelected();
            adapter.notifyDataSetChanged();
        }
        selectedBean = null;
        // The selection is cleared and the position becomes -1, so the next tap unselects nothing.
        selectedPosition = -1;
        updatePrice(null);
    }

    @Override
    public void showMessage(String msg) {
        getDialogManager().dismissDialog();
        toast(msg);
    }

}
