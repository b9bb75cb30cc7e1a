/*
 * Shows the user's gift backpack in a three-column grid. onViewCreated builds the adapter first
 * and then asks the presenter for the backpack. The presenter answers through showKnapsackResult
 * or showKnapsackError. Tapping an item's preview sends its url and position as an
 * OnKnapsackCarPreviewAction through CoreUtils.send.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.user.bean.KnapsackInfo;
import com.base.core.utils.BellToast;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentGiftKnapsackBinding;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.presenter.shopping.GiftKnapsackPresenter;
import com.jaldavia.mobile.ui.me.shopping.adapter.GiftKnapsackAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.IGiftKnapsackView;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class GiftKnapsackFragment extends MVPBaseFragment<IGiftKnapsackView, GiftKnapsackPresenter> implements IGiftKnapsackView {

    /**
     * Created in getContentView; every view access in this class goes through it.
     */
    private FragmentGiftKnapsackBinding binding;
    private GiftKnapsackAdapter adapter;

    @Override
    public void findView() {
    }

    @Override
    public View getContentView() {
        binding = FragmentGiftKnapsackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loading, because showKnapsackResult silently drops a
        // result when adapter is still null.
        setupRecycler();
        loadKnapsack();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setView() {
    }

    private void setupRecycler() {
        GridWrapContentLLManager lm = new GridWrapContentLLManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(lm);
        adapter = new GiftKnapsackAdapter(R.layout.G1);
        // The preview callback only forwards url and position to previewCar, which sends the
        // action and touches no view.
        adapter.setVggAction((vggUrl, pos) -> previewCar(vggUrl, pos));
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadKnapsack() {
        presenter.getGiftBackpack();
    }

    private static void previewCar(String url, int pos) {
        CoreUtils.send(new CommonAction.OnKnapsackCarPreviewAction(pos, url));
    }

    @Override
    protected GiftKnapsackPresenter createPresenter() {
        return new GiftKnapsackPresenter();
    }

    @Override
    public void showKnapsackResult(ServiceResult<List<KnapsackInfo>> resultInfo, String message) {
        L.info(" loadDataSucceed ", resultInfo.toString());

        // A result that arrives before the list or adapter exists is dropped without showing
        // anything.
        if (binding.recyclerView == null || adapter == null) {
            return;
        }

        // A non-empty list replaces the adapter contents. An empty list leaves the adapter alone
        // and switches on the empty-state layout.
        if (!resultInfo.getData().isEmpty()) {
            adapter.setNewData(resultInfo.getData());
        } else {
            setEmptyState(true);
        }
    }

    /**
     * true shows linearLayout and disables nested scrolling on the app bar, and false hides it and
     * re-enables scrolling; this class only ever passes true.
     */
    public void setEmptyState(boolean isEmpty) {
        if (binding.linearLayout != null) {
            binding.linearLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (binding.appBar != null) {
            binding.appBar.setNestedScrollingEnabled(!isEmpty);
        }
    }
    @Override
    public void showKnapsackError(String message) {
        // Only a toast is shown; the list and empty state are left as they were.
        BellToast.showToast(message);
    }
}
