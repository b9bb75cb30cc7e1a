/*
 * Shows the user's coin count and a three-column grid of exchangeable items, and plays an item's
 * SVGA animation on request. The presenter request made in onCreate leads to showExchangeData,
 * which fills the title and the list. Tapping an item opens TaskExchangeDialog, and tapping its
 * effect button runs playSvgEffect. The svgPlaying flag allows one animation at a time. It is set
 * before parsing and cleared on parse error, on exception, when the view is gone at completion, or
 * when the animation finishes.
 */
package com.jaldavia.user.task.tool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.base.core.BaseApp;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.databinding.UserFragmentExchangeToolBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExchangeToolFragment extends MVPBaseFragment<IExchangeView, ExchangeToolPresenter> implements IExchangeView {

    /**
     * Set in getContentView and nulled in onDestroyView; the parse completion callback checks it
     * for null because it may arrive afterwards.
     */
    private UserFragmentExchangeToolBinding binding;

    private ExchangeToolAdapter adapter;

    /**
     * True from the start of parsing until the animation ends or loading fails; while it is true,
     * new requests only show a toast.
     */
    private boolean svgPlaying;

    @Override
    public View getContentView() {
        binding = UserFragmentExchangeToolBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply arrives through the presenter's event handler, which calls showExchangeData.
        presenter.requestExchangeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held while the fragment lives without a
        // view.
        binding = null;
    }

    @Override
    public void setView() {
        initSvgView();
    }

    @Override
    protected ExchangeToolPresenter createPresenter() {
        return new ExchangeToolPresenter();
    }

    private void playSvgEffect(String svgUrl) {
        if (svgPlaying) {
            BellToast.show(getString(R.string.k2));
            return;
        }
        // An empty URL or a missing context does nothing and leaves the flag unchanged.
        if (StringUtils.isNotEmpty(svgUrl) && binding.svgaAnimation != null && getContext() != null) {
            svgPlaying = true;
            SVGAParser parser = new SVGAParser(getContext());
            try {
                // 非 http(s) 地址为加密内容，需先解密
                if (!svgUrl.contains("https://") && !svgUrl.contains("http://")) {
                    // The decrypted text must form a valid URL; a malformed one throws into the
                    // catch below, which clears the flag.
                    svgUrl = DESUtils.decrypt(svgUrl, "MIIBIjANBgkqhkiG9w0B");
                }
                URL url = new URL(svgUrl);
                // Completion may come after the view is destroyed, hence the binding check before
                // touching views.
                parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (binding == null) {
                            svgPlaying = false;
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.svgaAnimation.setImageDrawable(drawable);
                        binding.svgaAnimation.startAnimation();
                        binding.svgaAnimation.setVisibility(View.VISIBLE);
                        ObjectAnimator svgaAnim = ObjectAnimator.ofFloat(binding.svgaAnimation, "alpha", 0, 2)
                                .setDuration(800);
                        svgaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        svgaAnim.start();
                    }

                    @Override
                    public void onError() {
                        // Clears the flag so a later tap can try again.
                        svgPlaying = false;
                    }
                });
            } catch (Exception e) {
                svgPlaying = false;
                L.error(TAG, "drawSvgaEffect Exception: ", e);
            }
        }
    }

    /**
     * The animation view plays once, clears itself after stopping, and stays hidden until a parsed
     * animation is shown.
     */
    private void initSvgView() {
        binding.svgaAnimation.setVisibility(View.GONE);
        binding.svgaAnimation.setClearsAfterStop(true);
        binding.svgaAnimation.setLoops(1);
        binding.svgaAnimation.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Ends the one-at-a-time lock and hides the view again.
                svgPlaying = false;
                binding.svgaAnimation.setVisibility(View.GONE);
                binding.svgaAnimation.clearAnimation();
            }

            @Override
            public void onStep(int frame, double percentage) {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onPause() {
            }
        });
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Looks up the tapped item by adapter position and opens a confirmation dialog for it.
        ExchangeTool.MallItemVOListBean item = (ExchangeTool.MallItemVOListBean) quickAdapter.getData().get(position);
        TaskExchangeDialog dialog = new TaskExchangeDialog(getContext(), item);
        dialog.show();
    }

    /**
     * The adapter, layout manager and decoration are created on the first call for each list view.
     * Later calls just replace the data, so the spacing decoration is never added twice.
     */
    private void showExchangeList(List<ExchangeTool.MallItemVOListBean> data) {
        // Also rebuilds when the list has no adapter, for example after the view is recreated
        // while the adapter field survives.
        if (adapter == null || binding.recordList.getAdapter() == null) {
            adapter = new ExchangeToolAdapter(data);
            GridWrapContentLLManager layoutManager = new GridWrapContentLLManager(getContext(), 3);
            binding.recordList.setLayoutManager(layoutManager);
            binding.recordList.setAdapter(adapter);
            // The 15dp spacing is converted to pixels for the current screen density.
            binding.recordList.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.getContext(), 15F), false));
            adapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> {
                onItemClick(quickAdapter, view, position);
            });
            adapter.setListener((String url) -> {
                playSvgEffect(url);
            });
        } else {
            // Later results replace the list contents in place.
            adapter.setNewData(data);
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onRetry() {

    }

    @Override
    public void findView() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void showExchangeData(ExchangeTool tool) {
        // A null result leaves the current title and list untouched.
        if (tool == null) {
            return;
        }
        binding.titleText.setText(String.valueOf(tool.getMcoinNum()));
        showExchangeList(tool.getMallItemVOList());
    }
}
