/*
 * Charge screen that shows the wallet's gold count and a selectable product list, and starts a
 * purchase. onCreate asks the presenter for wallet info and products, and the answers come back
 * through the IChargeView methods. The button calls submitOrder, which shows a loading dialog and
 * asks the presenter to create an order. The payment listener registered in setListener and
 * cleared in onStop reports each payment outcome with a toast and closes that dialog.
 * mSelectedProduct is shared by the button label, the list check marks and the order request.
 */
package com.jaldavia.user.money.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.pay.bean.WalletInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.ChargeBaseAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.ChargeProduct;
import com.jaldavia.service.api.user.charge.IGooglePayListener;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityChargeWithdrawBinding;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class UserChargeActivity extends MVPBaseActivity<IChargeView, ChargePresenter> implements IChargeView {

    private UserActivityChargeWithdrawBinding mBinding;
    /**
     * Stays null until a non-empty product list arrives, and submitOrder does nothing while it is
     * null.
     */
    private ChargeProduct mSelectedProduct;
    private ListAdapter<ChargeProduct> mAdapter;
    private final LimitClickUtils limitClickUtils = new LimitClickUtils();
    /**
     * Created lazily by getDialogManager; dismissDialog does nothing before that.
     */
    private DialogManager dialogManager;

    /**
     * 启动 充值提现页
     * @param pContext 上下文
     */
    public static void launch(Context pContext) {
        Intent intent = new Intent(pContext, UserChargeActivity.class);
        pContext.startActivity(intent);
    }

    @NonNull
    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter();
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        // mBinding is only assigned here, so setListener and the show methods depend on this
        // having run first.
        mBinding = UserActivityChargeWithdrawBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void onChargeClick(View v) {
        submitOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  刷新钱包信息，查询商品列表
        mPresenter.refreshWalletInfo();
        mPresenter.queryProduct();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the payment listener so results arriving after the screen stops no longer reach
        // this activity.
        SC.get(IUserService.class).getMgr().getGooglePayCtrl().setPayListener(null);
    }

    @Override
    public void setListener() {
        mBinding.toolBar.setOnBackBtnListener((v) -> onBackClick(v));
        mBinding.button.setOnClickListener((v) -> onChargeClick(v));

        SC.get(IUserService.class).getMgr().getGooglePayCtrl().setPayListener(new MyGooglePayListener());
    }

    @Override
    public void setView() {
    }

    @Override
    public void showWalletInfo(WalletInfo pWalletInfo) {
        // Appending "" turns the value into a String, so setText shows it as text.
        mBinding.textView1.setText(pWalletInfo.getGoldNum() + "");
    }

    public void submitOrder() {
        // 如果短时间内点击多次，不处理后续的点击
        if (limitClickUtils.isLimited(R.id.input_phone_num_lin, 1000)) {
            return;
        }

        // A tap that comes before any product list has loaded is ignored.
        if (mSelectedProduct == null) {
            return;
        }

        // The dialog is closed later by a payment listener callback or by showErrorMessage.
        getDialogManager().showLoading(this);

        // 创建订单，并完成支付
        mPresenter.createOrder(mSelectedProduct.getProdId(), mSelectedProduct.getAmount() + "");
    }

    @Override
    public void showConsumeSuccess() {
        BellToast.showToast(getResources().getString(R.string.user_charge_complete));
    }

    @Override
    public void showProducts(List<ChargeProduct> products) {
        // A null or empty list keeps the current selection, button and list unchanged.
        if (products == null || products.size() <= 0) {
            return;
        }
        // Every non-empty list resets the selection to its first item; with products A and B, a
        // refresh selects A again even if B was chosen.
        mSelectedProduct = products.get(0);

        mBinding.button.setText("$ " + mSelectedProduct.getAmount());
        mBinding.button.setEnabled(true);

        // 如果是第一次刷新，那么创建 adapter
        if (mAdapter == null) {
            mAdapter = new ListAdapter<ChargeProduct>(R.layout.user_item_charge_product, products) {

                // Reads the product by position from the adapter's current items, so it follows
                // lists swapped in by replaceItems. It logs the selection with the product's ID
                // and redraws every row so only the new choice is checked.
                private void selectProduct(int position, ChargeProduct product, View pView) {
                    List<ChargeProduct> products = mAdapter.getItems();
                    mSelectedProduct = products.get(position);
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100012", JsonParserUtil.toJson(new ChargeBaseAction("1", mSelectedProduct.getGoogleProdId())));
                    // 更新确认按钮的文字 （以选择的商品价格为准）
                    if (mBinding.button != null) {
                        mBinding.button.setText("$ " + product.getAmount());
                        mBinding.button.setEnabled(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void convert(BaseAdapterHelper helper, ChargeProduct item, int position) {
                    TextView goldNum = (TextView) helper.getView(R.id.goldNum);
                    TextView ammount = (TextView) helper.getView(R.id.amount);
                    ImageView checkBox = (ImageView) helper.getView(R.id.checkBox);
                    goldNum.setText(item.getGoldNum() + "");
                    ammount.setText("$ " + item.getAmount());
                    // Rows are matched by product ID rather than object identity, so the check
                    // mark still holds after replaceItems supplies new objects with the same ID.
                    checkBox.setSelected(Objects.equals(mSelectedProduct.getGoogleProdId(), item.getGoogleProdId()));
                    // The click listener is set again on each bind, so a reused row always selects
                    // the item it currently shows.
                    helper.getConvertView().setOnClickListener((v -> selectProduct(position, item, v)));
                }
            };
            mBinding.listView.setAdapter(mAdapter);
        } else {
            // Later lists reuse the existing adapter; the selection was already reset to the first
            // item above.
            mAdapter.replaceItems(products);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        BellToast.showToast(message);
        // An error also ends the loading state started by submitOrder.
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismiss();
        }
    }

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(UserChargeActivity.this);
        }
        return dialogManager;
    }

    /**
     * Every payment outcome shows a toast and closes the loading dialog opened by submitOrder.
     */
    private class MyGooglePayListener implements IGooglePayListener {

        @Override
        public void onSuccess() {
            BellToast.showToast(ResUtils.getString(R.string.user_pay_success));
            dismissDialog();
        }

        @Override
        public void onCancel() {
            BellToast.showToast(ResUtils.getString(R.string.user_pay_cancel));
            dismissDialog();
        }

        @Override
        public void onError(int pGoogleResponse, @NotNull String message) {

            // The text passed in is shown as it is; the response code plays no part here.
            BellToast.showToast(message);

            dismissDialog();
        }

        @Override
        public void onComplete() {
            BellToast.showToast(ResUtils.getString(R.string.user_charge_complete));
            dismissDialog();
        }
    }
}
