/*
 * Hosts a pager with two pages and plays previews of items over it. onCreate reads the start
 * extras, builds the tabs, prepares the SVGA view and registers for bus events. Each preview event
 * then finds a cached file or downloads one, and hands it to the MP4 player for play type 1 or to
 * the SVGA parser for any other type. Both players resize their view through adjustViewSize to the
 * clip's own size. The pager callbacks keep the tab indicator in step and log an event each time a
 * page is selected.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.BaseApp;
import com.base.core.home.TabInfo;
import com.base.core.pay.IPayCore;
import com.base.core.user.bean.DressUpBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityMyKnapsackBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.gift.GiftAnimCallback;
import com.jaldavia.mobile.gift.VapManage;
import com.jaldavia.mobile.ui.me.shopping.fragment.GiftKnapsackFragment;
import com.jaldavia.mobile.ui.me.shopping.fragment.MyDressUpFragment;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.utils.FileUtil;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.gift.DownloadCallback;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.baseview.BaseActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.JsonParserUtil;
import com.tencent.qgame.animplayer.AnimView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.SingleClickUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/MGMineCOMMON/MallMyDress")
public class MyKnapsackActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Assigned only in getContentView and used for all view access in this class, so it is null
     * until that method has run.
     */
    private ActivityMyKnapsackBinding binding;
    private final String TAG = MyKnapsackActivity.class.getSimpleName();
    /**
     * Called from the indicator's select callback. Moving the pager to a new item fires
     * onPageSelected, which updates the indicator and logs the selection.
     */
    private void selectPage(int index){
        binding.viewPager.setCurrentItem(index);
    }

    @Override
    public View getContentView() {
        binding = ActivityMyKnapsackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Left empty, yet onCreate still calls it before setupTabs. Views are reached through binding
     * instead.
     */
    @Override
    public void findView() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Empty. The close button is wired to onCloseClicked by a method reference in onCreate, so
     * clicks never reach this method.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Stays -1 when no extra is given. createFragments passes it to the first page, so it must be
     * set before setupTabs runs.
     */
    @Autowired
    long prettyId = -1L;
    /**
     * Injected from the "fromType" extra. onCreate reads that same extra into initialTab rather
     * than into this field.
     */
    @Autowired
    int fromType;
    /**
     * Index of the page shown first. setupTabs ignores values outside 0 to tab count minus one, so
     * -1 or 2 leaves the pager on page 0.
     */
    private int initialTab = 0;
    /**
     * Builds the pages and their titles in matching order, so fragment i belongs to tab entry i,
     * and adding a page means adding to both lists. The indicator's select callback moves the
     * pager, and the pager's page callbacks, handled by this activity, move the indicator back.
     */
    private void setupTabs(){
        List<Fragment> fragments = createFragments();
        BaseIndicatorAdapter indicatorAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), fragments);


        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, ResUtils.getText(R.string.my_dress_up)));
        tabInfoList.add(new TabInfo(2, ResUtils.getText(R.string.gift_knapsack)));


        CommonNavigator navigator = new CommonNavigator(this);
        ImageIndicatorAdapter imageIndicatorAdapter = new ImageIndicatorAdapter(this, tabInfoList);
        imageIndicatorAdapter.setSelectedColor(R.color.tab_selected_text);
        imageIndicatorAdapter.setOnItemSelectListener((position) -> selectPage(position));
        imageIndicatorAdapter.setTextSize(20);
        imageIndicatorAdapter.setIconRes(R.drawable.tab_indicator_icon);
        imageIndicatorAdapter.setIndicatorWidth(15.0F);
        imageIndicatorAdapter.setIndicatorHeight(5.0F);
        imageIndicatorAdapter.setLeftMargin(20.0F);
        imageIndicatorAdapter.setRightMargin(20.0F);
        navigator.setAdapter(imageIndicatorAdapter);
        binding.indicator.setNavigator(navigator);

        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        binding.viewPager.setAdapter(indicatorAdapter);
        // With a limit equal to the tab count (2), the pager keeps both fragments alive while the
        // other one is shown.
        binding.viewPager.setOffscreenPageLimit(tabInfoList.size());
        binding.viewPager.addOnPageChangeListener(this);

        // Guards setCurrentItem against an index taken straight from an intent extra.
        if (initialTab >= 0 && initialTab < tabInfoList.size()) {
            binding.viewPager.setCurrentItem(initialTab);
        }
    }

    /**
     * Starts without extras, so prettyId stays -1 and the first page opens.
     */
    public static void start(Context context) {
       Intent intent = new Intent(context, MyKnapsackActivity.class);
       context.startActivity(intent);
    }

    /**
     * 携带prettyId启动，prettyId会传给装扮页
     */
    public static void startWithPrettyId(Context context, long prettyId) {
        Intent intent = new Intent(context, MyKnapsackActivity.class);
        intent.putExtra("prettyId", prettyId);
        context.startActivity(intent);
    }

    private boolean svgaPlaying = false;
    /**
     * Stretches the view to full screen width and scales its height by the source's aspect ratio,
     * capped at screen height. Example: a 750 by 1334 source on a 1080 by 2340 screen gives a
     * height of 1334*1080/750 = 1920.96, cut to 1920, which is under the cap. Views whose params
     * are not RelativeLayout params keep their size.
     */
    private void adjustViewSize(float sourceWidth, float sourceHeight, View target){
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {

            int width = DensityUtil.getScreenWidth(this);
            int height = (int) (sourceHeight * width / sourceWidth);
            int maxHeight = DensityUtil.getScreenHeight(this);
            if (height > maxHeight) {
                height = maxHeight;
            }

            layoutParams.width = width;
            layoutParams.height = height;
            target.setLayoutParams(layoutParams);
        }
    }
    /**
     * Stops and clears any running clip, then decodes the file. Playback starts only in
     * onComplete, after the SVGA view is resized to the clip size. A missing file throws from
     * FileInputStream and is only logged, and onError only logs too.
     */
    private void playSvgaFile(String filePath, SVGAImageView svgaImageView){
        L.infof(TAG, "drawSvgaEffectByFile filePath: %s", filePath);
        try {
            svgaImageView.stopAnimation(true);
            svgaImageView.clear();
            SVGAParser parser = new SVGAParser(BaseApp.getContext());
            FileInputStream inputStream = new FileInputStream(filePath);
            parser.decodeFromInputStream(inputStream, filePath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    adjustViewSize((float) svgaVideoEntity.getVideoSize().getWidth(), (float) svgaVideoEntity.getVideoSize().getHeight(), binding.svgaView);
                    L.info(TAG, "drawSvgaEffectByFile " + filePath);
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);

                    svgaImageView.startAnimation();
                    // Shown only here. The callback set in onCreate hides the view again once the
                    // single loop ends.
                    svgaImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    L.error(TAG, "drawSvgaEffectByFile onError " + filePath);
                }
            }, true);
        } catch (Exception e) {
            L.infof(TAG, "本地文件读取 exception: %s", e.getMessage());
        }
    }
    /**
     * Plays a preview from a URL: play type 1 goes to VapManage as MP4, and any other value goes
     * to the SVGA view. A non-empty cached path is played at once. Otherwise the file is
     * downloaded as "mp4" or "svga" and played from the path the callback returns, while a failed
     * download is only logged.
     */
    private void playGiftEffect(int playType, String giftUrl){
        String loadType = playType == 1 ? "mp4" : "svga";
        String filePath = FileUtil.instance.getCachedFilePath(playType, giftUrl);
        if (TextUtils.isEmpty(filePath)){
            IGiftService giftService = SC.get(IGiftService.class);
            giftService.getGiftManager().download(giftUrl, loadType, new DownloadCallback() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    L.info(TAG, "drawSvgaEffect onDownloadSuccess: " + giftUrl);
                    if (playType == 1){
                        VapManage.Companion.getInstance().play(binding.animView, new File(filePath));
                    }else {
                        playSvgaFile(filePath, binding.svgaView);
                    }

                }

                @Override
                public void onDownloadFail() {
                    L.info(TAG, "drawSvgaEffect onDownloadFail: " + giftUrl);

                }
            });
        }else {
            if (playType == 1){
                VapManage.Companion.getInstance().play(binding.animView, new File(filePath));
            }else {
                playSvgaFile(filePath, binding.svgaView);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity for the @Subscribe handlers below. onDetachedFromWindow undoes
        // the registration.
        CoreUtils.register(this);
        Intent intent = getIntent();


        // Overwrites what the syringe set. fromType picks the starting tab, so for example 1 opens
        // the second page.
        if (intent != null){
            prettyId = intent.getLongExtra("prettyId", -1);
            initialTab = intent.getIntExtra("fromType", 0);
        }

        findView();
        // Must come after prettyId is read, since createFragments passes it to the first page.
        setupTabs();


        binding.svgaView.setVisibility(View.GONE);
        binding.svgaView.setClearsAfterStop(true);
        // Clear-after-stop and a single loop make each SVGA preview play once, after which
        // onFinished hides the view.
        binding.svgaView.setLoops(1);

        binding.svgaView.setCallback( new SVGACallback() {
            @Override
            public void onFinished() {
                svgaPlaying = false;
                binding.svgaView.setVisibility(View.GONE);
                binding.svgaView.clearAnimation();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }

        });

        binding.imageView.setOnClickListener(this::onCloseClicked);
        IPayCore payCore = CoreManager.getCore(IPayCore.class);
        // Requests wallet info for the current user's uid. The call chain assumes the profile and
        // its user info are present.
        payCore.queryWalletInfo(SC.get(IUserService.class).getProfile().getUserInfo().getUid());

        // Of these callbacks, only onVideoConfigReady acts. It resizes the MP4 view to the video's
        // size, posting the change to the main thread because it edits layout params.
        VapManage.Companion.getInstance().setCallback(new GiftAnimCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onVideoStart() {
            }
            @Override
            public void onVideoComplete() {
            }
            @Override
            public void onVideoConfigReady(AnimView animView, int videoWidth, int videoHeight) {
                L.infof(TAG, "onVideoConfigReady width: %d, height: %d", videoWidth, videoHeight);
                // A null view is skipped, so nothing is resized.
                if (animView != null){
                    CoreUtils.runInMainThread(()->{
                        adjustViewSize(videoWidth, videoHeight, animView);
                    });
                }

                // 视频配置初始化完成
                // 可用于获取视频宽、高等信息，动态设置View大小
            }


            @Override
            public void onError(@NonNull String errorMsg) {

            }

        });

    }

    @Override
    protected void onDestroy() {
        // Clears the MP4 player here. onDetachedFromWindow also clears it, so whichever of the two
        // runs releases it.
        VapManage.Companion.getInstance().clear();
        super.onDestroy();
    }

    private void onCloseClicked(View view) {
        // A second tap within the fast-click window is ignored, so finish is not requested twice.
        if (SingleClickUtils.isFastDoubleClick(view)) {
            return;
        }

        finish();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the gift manager, drops the bus registration and clears the MP4 player before
        // the superclass detaches.
        SC.get(IGiftService.class).getGiftManager().release();
        CoreUtils.unregister(this);
        VapManage.Companion.getInstance().clear();
        super.onDetachedFromWindow();
    }

    /**
     * The event's id is used as the play type and its URL as the resource. It runs on the main
     * thread because playback touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnapsackCarPreviewAction(CommonAction.OnKnapsackCarPreviewAction action) {
        playGiftEffect(action.getId(), action.getUrl());
    }

    /**
     * Extends playGiftEffect for items with cpCarInfos. For an MP4 item with a non-empty list, the
     * file is played through playWithResource, with a fetcher built from that list. An SVGA item,
     * or any item whose list is empty, plays exactly as in playGiftEffect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnapsackCarPreviewAction2(CommonAction.OnKnapsackCarPreviewAction2 action) {
        DressUpBean dressUpBean = action.getDressUpBean();


        String giftUrl;
        String loadType;
        // Type 1 takes the MP4 URL and any other type the SVGA URL, the same split playGiftEffect
        // uses for its load type.
        if (dressUpBean.getPlayType() == 1){
            giftUrl = dressUpBean.getMpFourUrl();
            loadType = "mp4";
        }else{
            giftUrl = dressUpBean.getVggUrl();
            loadType = "svga";
        }

        //cpCarInfos为空时，直接按资源地址播放
        if (ListUtils.isEmpty(dressUpBean.getCpCarInfos())){
            playGiftEffect(dressUpBean.getPlayType(), giftUrl);
            return;
        }


        // The same cache lookup as in playGiftEffect. An empty path means the file must be
        // downloaded first.
        String filePath = FileUtil.instance.getCachedFilePath(dressUpBean.getPlayType(), giftUrl);
        if (TextUtils.isEmpty(filePath)){
            IGiftService giftService = SC.get(IGiftService.class);
            giftService.getGiftManager().download(giftUrl, loadType, new DownloadCallback() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    L.info(TAG, "drawSvgaEffect onDownloadSuccess: " + giftUrl);
                    if (dressUpBean.getPlayType() == 1){
                        VapManage.ListIFetchResource fetchResource = new VapManage.ListIFetchResource(MyKnapsackActivity.this, dressUpBean.getCpCarInfos());
                        VapManage.Companion.getInstance().playWithResource(binding.animView, new File(filePath), fetchResource);
                    }else {
                        playSvgaFile(filePath, binding.svgaView);
                    }

                }

                @Override
                public void onDownloadFail() {
                    L.info(TAG, "drawSvgaEffect onDownloadFail: " + giftUrl);
                }
            });
        }else {
            if (dressUpBean.getPlayType() == 1){
                VapManage.ListIFetchResource fetchResource = new VapManage.ListIFetchResource(MyKnapsackActivity.this, dressUpBean.getCpCarInfos());
                VapManage.Companion.getInstance().playWithResource(binding.animView, new File(filePath), fetchResource);
            }else {
                playSvgaFile(filePath, binding.svgaView);
            }

        }
    }

    /**
     * The order must match the tab titles in setupTabs: index 0 is the page given prettyId, and
     * index 1 is the gift page. Reads prettyId, so call it only after the extras are read.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyDressUpFragment.newInstance(prettyId));
        fragments.add(new GiftKnapsackFragment());

        return fragments;
    }

    /**
     * Forwards the scroll state so the indicator tracks drags and settles with the pager.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        binding.indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards the offset so the indicator moves smoothly between tabs while the pager
        // scrolls.
        binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the indicator, then logs the selection under one event id. Page 0 and every
        // other index send different action codes.
        binding.indicator.onPageSelected(position);
        if (position == 0) {
            BaseLogAction baseLogAction = new BaseLogAction("84");
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(baseLogAction));
        } else {
            BaseLogAction baseLogAction = new BaseLogAction("85");
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(baseLogAction));
        }

    }
}
