/*
 * Shows the user's owned dress-up items in a three-column grid, with controls to filter by type,
 * see prices, equip or unequip an item, and renew eligible items through an SVIP dialog. The
 * fragment is the view half of an MVP pair: user actions go to MyDressUpPresenter, and results
 * come back through the IMyDressUpView callbacks, which dismiss the shared progress dialog and
 * often call reloadData. selectedDressUp is state shared by the item click, the action buttons,
 * the renewal flow and the SVIP info callback; clearing it also hides the action footer. A
 * prettyId passed to newInstance makes the first matching list load select that item and can start
 * renewal at once. When the fragment is destroyed, items held in dressUpCache have their equip
 * state sent back through the presenter.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.base.LiveDataBus;
import com.base.core.pay.IPayCore;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.DressUpFilterBean;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentMyKnapsackBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.highlight.util.ViewUtils;
import com.jaldavia.mobile.presenter.shopping.MyDressUpPresenter;
import com.jaldavia.mobile.ui.me.shopping.DressUpType;
import com.jaldavia.mobile.ui.me.shopping.NickIdColorPreviewDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopManage;
import com.jaldavia.mobile.ui.me.shopping.ShopSvipDialog;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.MyDressUpAdapter;
import com.jaldavia.mobile.ui.me.shopping.helper.SvipUploadBgHelper;
import com.jaldavia.mobile.ui.me.shopping.view.IMyDressUpView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogDressUpAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToast;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyDressUpFragment extends MVPBaseFragment<IMyDressUpView, MyDressUpPresenter>
        implements IMyDressUpView, View.OnClickListener {

    /**
     * Inflated in getContentView; every view access goes through it, so view work must run after
     * that call.
     */
    private FragmentMyKnapsackBinding binding;
    MyDressUpAdapter dressUpAdapter;
    /**
     * Items whose equip state saveDressUpStates sends to the presenter during onDestroy; an empty
     * cache means nothing is sent.
     */
    private final SparseArray<DressUpBean> dressUpCache = new SparseArray<>();

    // 当前筛选类型
    private int filterType = -1;
    /**
     * Item id to auto-select when the list loads; -1 means none. Read from the arguments in
     * onViewCreated and reset to -1 once renewal has been triggered for it.
     */
    private long prettyId = -1;
    /**
     * Created lazily by getProgressDialog; use that accessor rather than this field.
     */
    private BaseProgressDialog progressDialog;
    private SvipUploadBgHelper svipUploadHelper;
    /**
     * The item last chosen in the SVIP dialog; onMyDressUpEmpty reads its renewPayType to decide
     * whether SVIP info must be refreshed.
     */
    private DressUpBean pendingRenewBean;

    // 当前选中的装扮
    private DressUpBean selectedDressUp;

    private boolean isDressUpCacheEmpty() {
        return dressUpCache.size() == 0;
    }

    /**
     * Any exception thrown while dismissing is printed and swallowed, so list and error callbacks
     * carry on updating the view.
     */
    private void dismissProgressDialog() {
        try {
            getProgressDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        // Three columns per row.
        GridWrapContentLLManager layoutManager = new GridWrapContentLLManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        dressUpAdapter = new MyDressUpAdapter();
        // Child clicks pass through onDressUpChildClick, which then forwards to this same item
        // click handler, so both kinds of tap end in selection.
        dressUpAdapter.setOnItemClickListener((ag, view, position) -> onDressUpItemClick(ag, view, position));
        dressUpAdapter.setOnItemChildClickListener((ag, view, position) -> onDressUpChildClick(ag, view, position));
        // Selecting an item asks the presenter for its details by id; a null selection is ignored.
        dressUpAdapter.setOnItemSelectedListener(dressUpBean -> {
            if (dressUpBean == null) return;
            presenter.getDressDetail(dressUpBean.getId());
        });
        binding.recyclerView.setAdapter(dressUpAdapter);
    }

    private void initClickListeners() {
        // All five views share onClick, which dispatches on the view id.
        binding.fifthLayout.setOnClickListener(this);
        binding.sixthLayout.setOnClickListener(this);
        binding.sixthTipText.setOnClickListener(this);
        binding.firstTipText.setOnClickListener(this);
        binding.roundLayout.setOnClickListener(this);
    }

    private void loadDressUpData() {
        // initData runs before getDressUpData, so the first fetch uses freshly set presenter
        // state.
        presenter.initData();
        presenter.getDressUpData();
    }

    private void onDressUpItemClick(BaseQuickAdapter ag, View view, int position) {
        // Ignores a tap whose position is past the adapter's data, for example a late click after
        // the list was replaced by a shorter one.
        if (ag.getData().size() <= position) return;
        DressUpBean dressUp = dressUpAdapter.getData().get(position);
        if (dressUp != null) {
            // 选中当前装扮
            if (!dressUp.isSelected()) {
                // selectItem runs only for an unselected item, but the adapter is refreshed in
                // both cases.
                dressUpAdapter.selectItem(dressUp, position);
            }
            dressUpAdapter.notifyDataSetChanged();
            // Only purse status 1 or 2 changes the button look; any other value keeps the previous
            // look.
            updatePurseButton(dressUp.getIsPurse());
            // The renewal tip starts hidden; only the renewal branch below can show it again.
            binding.sixthTipText.setVisibility(View.GONE);


            // 显示续费时价格信息
            if (dressUp.isShowRenewal()) {
                // Example: golds 100, points 0 shows the tip. For a type 5 item with renewType 0,
                // the next block hides it again.
                if (dressUp.getPoints() > 0 || dressUp.getGolds() > 0) {
                    binding.sixthTipText.setVisibility(View.VISIBLE);
                }

                // 类型为5或9且续费类型为0时隐藏
                if (dressUp.getType() == 5 || dressUp.getType() == 9) {
                    if (dressUp.getRenewType() == 0) {
                        binding.sixthTipText.setVisibility(View.GONE);
                    }
                }

                // 显示金币价格
                if (dressUp.getGolds() > 0) {
                    // Golds and points each control their own icon and text pair, so an item with
                    // only points shows just the points pair.
                    binding.secondImage.setVisibility(View.VISIBLE);
                    binding.thirdTipText.setVisibility(View.VISIBLE);
                    binding.secondImage.setImageResource(R.drawable.E);
                    binding.thirdTipText.setText(String.valueOf(dressUp.getGolds()));
                } else {
                    binding.secondImage.setVisibility(View.GONE);
                    binding.thirdTipText.setVisibility(View.GONE);
                }

                // 显示积分价格
                if (dressUp.getPoints() > 0) {
                    binding.fifthTipText.setVisibility(View.VISIBLE);
                    binding.thirdImage.setVisibility(View.VISIBLE);
                    binding.thirdImage.setImageResource(R.drawable.x0);
                    binding.fifthTipText.setText(String.valueOf(dressUp.getPoints()));
                } else {
                    binding.fifthTipText.setVisibility(View.GONE);
                    binding.thirdImage.setVisibility(View.GONE);
                }

                // 同时有金币和积分价格时显示
                if (dressUp.getGolds() > 0 && dressUp.getPoints() > 0) {
                    // The extra text is shown only when both prices exist. Example: golds 50 and
                    // points 0 hides it.
                    binding.fourthTipText.setVisibility(View.VISIBLE);
                } else {
                    binding.fourthTipText.setVisibility(View.GONE);
                }

            } else {
                // 显示贵族积分价格
                if (dressUp.getNoblePoints() > 0) {
                    // Non-renewal items reuse the points slots (fourthTipText, fifthTipText,
                    // thirdImage) for noble points with a different icon.
                    binding.fourthTipText.setVisibility(View.VISIBLE);
                    binding.fifthTipText.setVisibility(View.VISIBLE);
                    binding.thirdImage.setVisibility(View.VISIBLE);
                    binding.thirdImage.setImageResource(R.drawable.L);
                    binding.fifthTipText.setText(String.valueOf(dressUp.getNoblePoints()));
                } else {
                    binding.fourthTipText.setVisibility(View.GONE);
                    binding.fifthTipText.setVisibility(View.GONE);
                    binding.thirdImage.setVisibility(View.GONE);
                }

                // 显示购买价格
                binding.secondImage.setVisibility(View.VISIBLE);
                binding.thirdTipText.setVisibility(View.VISIBLE);
                // buyType 2 only changes the icon; the number shown is the gold price in every
                // case.
                if (dressUp.getBuyType() == 2) {
                    binding.secondImage.setImageResource(R.drawable.b1);
                } else {
                    binding.secondImage.setImageResource(R.drawable.E);
                }
                binding.thirdTipText.setText(String.valueOf(dressUp.getGoldPrice()));
            }

            // 存储当前选中的装扮
            selectedDressUp = dressUp;

            // 根据当前状态更新界面显示
            updateActionVisibility(true);

            // 根据 forbidWear 设置按钮可见性
            binding.firstTipText.setVisibility(dressUp.getForbidWear() ? View.VISIBLE : View.GONE);

            // 如果是头饰，发送点击事件
            if (dressUp.isHeadware()) {
                // Headwear taps also broadcast the item's picture URL as a shop event.
                CoreUtils.send(new CommonAction.OnShopHeadClicked(dressUp.getPicUrl()));
            }
        }
    }

    private void onDressUpChildClick(BaseQuickAdapter ag, View view, int position) {
        // Unlike the item click path, this path does not check the position against the data size.
        DressUpBean dressUp = (DressUpBean) ag.getData().get(position);
        if (dressUp != null) {
            // Opens the background photo picker only for a type 9 item whose pic is empty, tapped
            // on that specific child view; the helper gets the id as a string.
            if (dressUp.getType() == 9
                    && view.getId() == R.id.y6
                    && TextUtils.isEmpty(dressUp.getPic())) {
                svipUploadHelper.openPhotoPicker(dressUp.getBgType(), String.valueOf(dressUp.getId()), true, dressUp.getRoomType());
            }
        }
        // Forwards to the item click handler so the tapped item is also selected and its price
        // area is filled.
        dressUpAdapter.getOnItemClickListener().onItemClick(ag, view, position);
    }

    private void onRoomBgUploadSuccess(Object object) {
        // Reached from the ROOM_BG_UPLOAD_SUCCESS bus event. It scrolls to the top and expands the
        // app bar without animation (false) before reloading, so the refreshed list is seen from
        // its start.
        binding.scrollView.scrollTo(0, 0);
        binding.appBarLayout.setExpanded(true, false);
        reloadData();
    }

    private void onFilterItemClick(List<DressUpFilterBean> filterBeanList,
                                   BaseQuickAdapter ag, View view, int position) {
        // 清除当前选择
        clearSelectedDressUp();

        // If the entry is null the previous filterType is kept, and the request below still goes
        // out with it.
        DressUpFilterBean filterBean = filterBeanList.get(position);
        if (filterBean != null) {
            updateFilter(filterBean.getName(), filterBean.getType());
        }
        presenter.getDressUpData(filterType);
    }

    public static MyDressUpFragment newInstance(long prettyId) {
        // The key must match the one onViewCreated reads.
        Bundle args = new Bundle();
        args.putLong("prettyId", prettyId);
        MyDressUpFragment fragment = new MyDressUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing the selection also hides the action footer, so no button can act on a stale item.
     */
    private void clearSelectedDressUp() {
        selectedDressUp = null;
        updateActionVisibility(false);
    }

    private void saveDressUpStates() {
        // The loop below indexes by position with valueAt, not by key.
        if (isDressUpCacheEmpty()) return;

        for (int i = 0; i < dressUpCache.size(); i++) {
            DressUpBean bean = dressUpCache.valueAt(i);
            if (bean != null) {
                // Room background types 9 and 10 use the equipmentRoomBg flag (0 when equipped, 1
                // otherwise), matching the mapping in showEquipDialog. Other types pass their
                // current isEquipment value.
                if (bean.getType() == 9
                        || bean.getType() == 10) {
                    presenter.equipmentRoomBg(bean, bean.isEquipment() ? 0 : 1);
                } else {
                    presenter.onChangeDressUpState(bean, bean.isEquipment(), bean.getDressUpId());
                }
            }
        }
    }

    private void updateFilter(String name, int type) {
        // Keeps the filter label and filterType in step; reloadData uses this to reset to the
        // first filter entry.
        binding.secondTipText.setText(name);
        filterType = type;
    }

    private void updateActionVisibility(boolean visible) {
        // When visible is false, showRenewalBtn is false too, so firstFooterLayout is set visible
        // while frameContainer is hidden.
        binding.frameContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The renewal footer is used only for types 5 or 9 with renewType 0. Example: type 5 with
        // renewType 1 gets the first footer instead.
        boolean showRenewalBtn = visible && selectedDressUp != null &&
                (selectedDressUp.getType() == 5 || selectedDressUp.getType() == 9) &&
                (selectedDressUp.getRenewType() == 0);

        binding.secondFooterLayout.setVisibility(showRenewalBtn ? View.VISIBLE : View.GONE);
        binding.firstFooterLayout.setVisibility(showRenewalBtn ? View.GONE : View.VISIBLE);
    }

    private void updatePurseButton(int purseStatus) {
        // Two fixed looks: status 2 and status 1. showEquipDialog passes 2 after equipping and 1
        // after unequipping.
        if (purseStatus == 2) {
            binding.firstTipText.setBackgroundResource(R.drawable.Z1);
            binding.firstTipText.setText(R.string.x);
            binding.firstTipText.setTextColor(getResources().getColor(R.color.q));
        } else if (purseStatus == 1) {
            binding.firstTipText.setBackgroundResource(R.drawable.c);
            binding.firstTipText.setText(R.string.a0);
            binding.firstTipText.setTextColor(getResources().getColor(R.color.C));
        }
    }

    private void renewDressUp() {
        if (selectedDressUp == null) return;
        // renewType 0 only shows a toast. 1 depends on SVIP status. 2 opens the dialog directly.
        // Any other value does nothing.
        int renewType = selectedDressUp.getRenewType();
        switch (renewType) {
            case 0:
                BaseToast.showText(ResUtils.getText(R.string.J1));
                return;
            case 1:
                IUserService userService = SC.get(IUserService.class);
                // Non-SVIP users first get SVIP info from the presenter; the answer arrives in
                // showUserSvipInfo, which offers a top-up instead of the dialog.
                boolean isVip = userService.getProfile().getUserInfo().isSVip();
                if (isVip) {
                    showSvipDialog();
                } else {
                    presenter.getSVipInfo();
                }
                break;
            case 2:
                showSvipDialog();
                break;

        }
    }

    private void showSvipDialog() {
        // The gift callbacks are empty; only onDressUpBuy acts for this dialog type.
        ShopSvipDialog dialog = new ShopSvipDialog();
        dialog.setClickListener(new ShopSvipDialog.OnClickListener() {
            @Override
            public void onGiftBuy(@NotNull SvipGiftBean svipGiftBean) {

            }

            @Override
            public void onDressUpBuy(@Nullable DressUpBean dressUpBean) {
                // Stored before any branch so the later onMyDressUpEmpty callback can read its
                // renewPayType.
                pendingRenewBean = dressUpBean;
                // renewPayType 0 renews at once; any other value asks for confirmation first.
                if (dressUpBean.getRenewPayType() == 0) {
                    presenter.renewSVipPretties(
                            dressUpBean.getId(),
                            dressUpBean.getRenewPayType(), dressUpBean);
                } else {
                    showRenewConfirmDialog(dressUpBean);
                }
            }

            @Override
            public void onGiftGive(@NotNull SvipGiftBean svipGiftBean) {

            }
        });
        // Dialog type 1 together with setDressUp shows the renewal offer for the currently
        // selected item.
        dialog.setDialogType(1);
        dialog.setDressUp(selectedDressUp);
        dialog.setArguments(new Bundle());

        dialog.show(getChildFragmentManager(), "ShopSvipDialog");
    }

    private void showRenewConfirmDialog(DressUpBean bean) {
        // The bean is logged before the null check, so a null bean still leaves a log line and
        // then no dialog appears.
        L.debug("buy ->" + bean);
        if (bean == null) return;
        // Cancel only dismisses the progress dialog. OK replaces it with a progress message and
        // then sends the renewal request.
        BaseDialog baseDialog = new BaseDialog(getContext(), ResUtils.getText(R.string.D2), new BaseDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                if (getProgressDialog() != null) {
                    getProgressDialog().dismiss();
                }
            }

            @Override
            public void onOk() {
                // getProgressDialog returns one shared instance, so this dismisses and then
                // re-shows the same dialog with the new message.
                BaseProgressDialog dialog = getProgressDialog();
                dialog.dismiss();
                getProgressDialog().showWithMessage(ResUtils.getText(R.string.H1));
                presenter.renewSVipPretties(bean.getId(), bean.getRenewPayType(), bean);
            }
        });
        baseDialog.show();
    }

    private void showFilterDialog() {
        List<DressUpFilterBean> filterBeanList = new ArrayList<>();
        // The first entry (-1) uses the same label and type that reloadData resets to. Each
        // entry's number is passed as filterType to getDressUpData.
        filterBeanList.add(new DressUpFilterBean(-1, ResUtils.getText(R.string.h)));
        filterBeanList.add(new DressUpFilterBean(5, ResUtils.getText(R.string.L1)));
        filterBeanList.add(new DressUpFilterBean(0, ResUtils.getText(R.string.C1)));
        filterBeanList.add(new DressUpFilterBean(1, ResUtils.getText(R.string.y)));
        filterBeanList.add(new DressUpFilterBean(2, ResUtils.getText(R.string.r)));
        filterBeanList.add(new DressUpFilterBean(3, ResUtils.getText(R.string.A3)));
        filterBeanList.add(new DressUpFilterBean(4, ResUtils.getText(R.string.X)));
        filterBeanList.add(new DressUpFilterBean(20, ResUtils.getText(R.string.a4)));

        filterBeanList.add(new DressUpFilterBean(31, ResUtils.getText(R.string.i0)));
        filterBeanList.add(new DressUpFilterBean(9, ResUtils.getText(R.string.U2)));

        filterBeanList.add(new DressUpFilterBean(11, ResUtils.getText(R.string.h3)));
        filterBeanList.add(new DressUpFilterBean(35, ResUtils.getText(R.string.N1)));
        filterBeanList.add(new DressUpFilterBean(37, ResUtils.getText(R.string.i1)));
        filterBeanList.add(new DressUpFilterBean(36, ResUtils.getText(R.string.M1)));

        // The popup is anchored to roundLayout; a picked row goes to onFilterItemClick with this
        // same list, so positions line up.
        ShopManage.showDressUpFilter(getActivity(),
                binding.roundLayout, filterBeanList,
                (adapter, view, position) -> onFilterItemClick(filterBeanList, adapter, view, position));
    }

    @Override
    public View getContentView() {
        // Runs before onViewCreated, which needs binding for every view setup step.
        binding = FragmentMyKnapsackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before reloadData so prettyId is set before showMyDressUpList can
        // match on it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            prettyId = bundle.getLong("prettyId");
        }

        initRecyclerView();
        initClickListeners();
        reloadData();

        // The progress dialog stays up until a list, failure or message callback dismisses it.
        getProgressDialog().showWithMessage(ResUtils.getText(R.string.Q0));
        setEmptyState(false);

        // The helper is used by child clicks and onActivityResult, which come after view creation;
        // onDestroy releases it.
        svipUploadHelper = new SvipUploadBgHelper(requireActivity());
    }

    public void reloadData() {
        // Each reload drops the current filter and goes back to the first entry with type -1.
        updateFilter(ResUtils.getText(R.string.h), -1);
        // Posted rather than called directly, so the load runs after the current callback
        // finishes.
        mHandler.post(this::loadDressUpData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper's activity is cleared before the cached states are saved.
        svipUploadHelper.clearActivity();
        saveDressUpStates();
    }

    public BaseProgressDialog getProgressDialog() {
        // Created on the first call with the fragment's context at that moment.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(getContext());
        }
        return progressDialog;
    }

    @Override
    public void showUserSvipInfo(UserSvipInfo svipInfo) {
        if (svipInfo != null) {
            // Needs a selected item because the message names its type. A null svipInfo instead
            // shows a toast.
            if (selectedDressUp == null) return;

            BaseDialog diffDialog = new BaseDialog(requireContext(), new BaseDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    // 获取用户信息
                    IUserService userService = SC.get(IUserService.class);
                    // The mall whitelist flag picks between the two top-up screens.
                    boolean hasMallWhitelist = userService.getProfile().getUserExpand().getHasMallWhitelist();

                    if (hasMallWhitelist) {
                        SC.get(IUserModuleSvr.class).startMoney(requireContext());
                    } else {
                        SC.get(IUserModuleSvr.class).startCharge(requireContext());
                    }
                }
            });

            // The format takes the selected item's type text and the points difference reported in
            // svipInfo.
            diffDialog.setMessage(String.format(ResUtils.getText(R.string.O0),
                    ShopManage.getTypeText(selectedDressUp.getType()),
                    svipInfo.diffPoints));
            diffDialog.setOkText(ResUtils.getText(R.string.K1));
            diffDialog.setTitleVisible(false);
            diffDialog.setAutoDismiss(true);
            diffDialog.show();
        } else {
            BaseToast.showTextRes(R.string.O);
        }
    }

    private void showEquipDialog(DressUpBean dressUp) {
        // The message and the action both follow the item's current isEquipment value: equipped
        // items are offered unequip, others equip.
        String message = dressUp.isEquipment() ?
                getResources().getString(R.string.Y) :
                getResources().getString(R.string.Z);

        BaseDialog baseDialog = new BaseDialog(getContext(),
                new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onOk() {
                        // This event is logged on every confirm, before the branches below.
                        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("94")));
                        getProgressDialog().dismiss();
                        L.verbose("wren", "showEquipmentDialog dressUpId: " + dressUp.getDressUpId() + ", id: " + dressUp.getId());

                        // Types 35, 36 and 37 skip the log and purse logic in the else branch: 37
                        // goes to equipDress, 35 and 36 to equipPrivilege, each with the current
                        // equipped flag.
                        if (dressUp.getType() == 36
                                || dressUp.getType() == 37
                                || dressUp.getType() == 35) {
                            if (dressUp.getType() == 37) {
                                presenter.equipDress(dressUp.getId(), dressUp.getOwnId(), dressUp.isEquipment());
                            } else {
                                presenter.equipPrivilege(dressUp.getId(), dressUp.getOwnId(), dressUp.isEquipment());
                            }

                        } else {
                            // Equipped items are unequipped: type 5 via undoPretty, types 9 and 10
                            // via equipmentRoomBg with 0, and other types via onChangeDressUpState
                            // with true.
                            if (dressUp.isEquipment()) {
                                // Nice-number items log their id; all others log dressUpId.
                                if (dressUp.isNiceNo()) {
                                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                                            JsonParserUtil.toJson(new LogDressUpAction("245", DressUpType.Companion.toLogName(dressUp.getType()), dressUp.getId() + "")));
                                } else {
                                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                                            JsonParserUtil.toJson(new LogDressUpAction("245", DressUpType.Companion.toLogName(dressUp.getType()), dressUp.getDressUpId() + "")));
                                }

                                if (dressUp.getType() == 5) {
                                    presenter.undoPretty();
                                } else if (dressUp.getType() == 9 || dressUp.getType() == 10) {
                                    presenter.equipmentRoomBg(dressUp, 0);
                                } else {
                                    presenter.onChangeDressUpState(dressUp, true, dressUp.getDressUpId());
                                }
                                // The button look is set right away, before any presenter result
                                // arrives.
                                updatePurseButton(1);
                                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("92")));
                            } else {
                                if (dressUp.isNiceNo()) {
                                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                                            JsonParserUtil.toJson(new LogDressUpAction("244", DressUpType.Companion.toLogName(dressUp.getType()), dressUp.getId() + "")));
                                } else {
                                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                                            JsonParserUtil.toJson(new LogDressUpAction("244", DressUpType.Companion.toLogName(dressUp.getType()), dressUp.getDressUpId() + "")));
                                }
                                if (dressUp.getType() == 5) {
                                    presenter.equipmentPretty(dressUp.getPrettyNo());
                                } else if (dressUp.getType() == 9 || dressUp.getType() == 10) {
                                    presenter.equipmentRoomBg(dressUp, 1);
                                } else {
                                    presenter.onChangeDressUpState(dressUp, false, dressUp.getDressUpId());
                                }
                                updatePurseButton(2);
                                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("91")));
                            }
                        }

                        // Read before the loop because the loop may reset this same item to 1.
                        int purseStatus = dressUp.getIsPurse();

                        // The adapter's data is updated locally so the grid reflects the change
                        // without waiting for a reload.
                        BaseQuickAdapter ag = dressUpAdapter;
                        if (ag != null) {
                            List<DressUpBean> beanList = ag.getData();
                            // Resets every item of the same type to 1, then toggles this one.
                            // Example: this item has status 2, so it ends at 1 like the rest. With
                            // status 1 it ends at 2, leaving at most one item per type at 2.
                            for (DressUpBean b : beanList) {
                                if (b.getType() == dressUp.getType()) {
                                    b.setIsPurse(1);
                                }
                            }
                            if (purseStatus == 2) {
                                dressUp.setIsPurse(1);
                            } else {
                                dressUp.setIsPurse(2);
                            }
                            dressUpAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel also closes the progress dialog. The event below is logged only
                        // when the item is currently marked 2.
                        if (getProgressDialog() != null) {
                            getProgressDialog().dismiss();
                        }

                        if (dressUp.getIsPurse() == 2) {
                            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("93")));
                        }
                    }
                });
        baseDialog.setMessage(message);
        baseDialog.show();
    }

    @Override
    public void showMyDressUpId(long dressUpId) {
        IUserService userService = SC.get(IUserService.class);
        // Refreshes the user's type before the list reloads.
        userService.getMgr().queryUserType();
        reloadData();
    }

    @Override
    public void onMyDressUpEmpty() {
        // Expects pendingRenewBean to be set by the SVIP dialog before this callback arrives.
        getProgressDialog().dismiss();
        BellToast.showToast(ResUtils.getText(R.string.E2));
        // Only renewPayType 0 triggers a refresh of the user's SVIP info.
        if (pendingRenewBean.getRenewPayType() == 0) {
            CoreManager.getCore(IPayCore.class).getUserSVipInfo();
        }
        IUserService userService = SC.get(IUserService.class);
        userService.getMgr().queryUserType();
        reloadData();
    }

    /**
     * 处理按钮点击
     */
    public void onDressUpActionClick() {
        if (selectedDressUp == null) return;
        // A type 9 item with no picture cannot be equipped; it shows a hint toast instead, and the
        // picture has to be uploaded through the child click path first.
        if (selectedDressUp.getType() == 9 && TextUtils.isEmpty(selectedDressUp.getPic())) {
            BaseToast.showTextRes(R.string.G1);
            return;
        }
        showEquipDialog(selectedDressUp);
    }

    @Override
    public void showMyDressUpGift(SvipGiftBean resultBody) {
        // Skips the preview when the host activity is gone or closing, since the dialog needs a
        // fragment manager.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        NickIdColorPreviewDialog dialog = new NickIdColorPreviewDialog();
        dialog.setGiftBean(resultBody);
        // The preview shows the gift with the nickname, user number and avatar from the
        // presenter's user info.
        UserInfo userInfo = presenter.getUserInfo();
        dialog.setNickName(userInfo.getNick());
        dialog.setUserNo(userInfo.getUserNo());
        dialog.setAvatar(userInfo.getAvatar());
        dialog.show(getChildFragmentManager(), "NickIdColorPreviewDialog");
    }

    @Override
    public void showMyDressUpList(List<DressUpBean> list, String type) {
        L.info(" loadDataSucceed ");
        dismissProgressDialog();

        // A null or empty list clears the adapter and shows the empty view instead.
        if (list != null && list.size() > 0) {
            L.detail(" loadDataSucceed ", list.toString());
            // Any earlier selection is cleared before the new data replaces it.
            clearSelectedDressUp();

            dressUpAdapter.setNewData(list);

            setEmptyState(false);

            // Looks for the type 5 item whose id matches prettyId. If its renewType is 0, prettyId
            // stays set, so later reloads select it again without renewing.
            for (DressUpBean dressUpBean : list) {
                if (dressUpBean == null) {
                    continue;
                }
                // Sets selectedDressUp directly without calling the adapter's selectItem.
                if (dressUpBean.getId() == this.prettyId && dressUpBean.getType() == 5) {
                    // 选中到当前的装扮
                    selectedDressUp = dressUpBean;
                    // 可续费时触发续费
                    if (dressUpBean.getRenewType() != 0) {
                        // 重置ID
                        prettyId = -1;
                        // renewDressUp reads selectedDressUp, which is why it was assigned just
                        // above.
                        renewDressUp();
                    }
                }
            }
        } else {
            // Passing null empties the adapter.
            dressUpAdapter.setNewData(null);
            setEmptyState(true);
        }
    }

    @Override
    public void onMyDressUpResult(String pretty, int type) {
        BellToast.showToast(pretty);
        // Only result types 1 and 2 reload the list; other types only show the toast.
        if (type == 1 || type == 2) {
            // 更新数据
            reloadData();
        }
    }

    @Override
    public void onMyDressUpFailure(int errorCode, String errorMessage) {
        // Failures and messages both close the progress dialog and show the text as a toast.
        getProgressDialog().dismiss();
        BellToast.showToast(errorMessage);
    }

    @Override
    public void showMyDressUpMessage(String errorMessage) {
        getProgressDialog().dismiss();
        BellToast.showToast(errorMessage);
    }

    @Override
    public void showMyDressUpError(String message) {
        // Only closes the progress dialog; the message is not shown.
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the upload helper receive the picker result it started.
        svipUploadHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two action buttons bounce for 300 ms and then act on selectedDressUp.
        if (id == R.id.da) {
            ViewUtils.playBounceDuration(v, 300L);
            onDressUpActionClick();
        } else if (id == R.id.xa) {
            ViewUtils.playBounceDuration(v, 300L);
            renewDressUp();
        } else if (id == R.id.T7) {
            showFilterDialog();

            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("88")));

        } else if (id == R.id.r6) {
            ViewUtils.playBounce(v);
            // Opens the shop with type 5 or 4, logs the event, then finishes the host activity.
            ShopActivity.startWithType(getContext(), 5);

            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("87")));
            requireActivity().finish();
        } else if (id == R.id.s6) {
            ViewUtils.playBounce(v);
            ShopActivity.startWithType(getContext(), 4);

            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("87")));
            requireActivity().finish();
        }
    }

    @Override
    public void findView() {

    }

    @Override
    protected MyDressUpPresenter createPresenter() {
        return new MyDressUpPresenter();
    }

    @Override
    public void setListener() {
        // The observer is bound to the view lifecycle, so upload events stop arriving once the
        // view is destroyed.
        LiveDataBus.INSTANCE.with("ROOM_BG_UPLOAD_SUCCESS").observe(getViewLifecycleOwner(), this::onRoomBgUploadSuccess);
    }

    @Override
    public void setView() {
    }

    public void setEmptyState(boolean isEmpty) {

        // Binding fields are checked for null before use.
        View lltEmpty = this.binding.fourthLayout;

        if (lltEmpty != null) {
            lltEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        View appBarLayout = this.binding.appBarLayout;

        if (appBarLayout != null) {
            // Nested scrolling is turned off while the empty view is shown.
            appBarLayout.setNestedScrollingEnabled(!isEmpty);
        }
    }
}
