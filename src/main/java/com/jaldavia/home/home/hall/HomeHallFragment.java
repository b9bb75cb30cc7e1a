/*
 * Hall page of the home screen. It shows a row of tabs over a ViewPager, with one child fragment
 * per tag. Tags come either from a per-language cache read in onViewCreated or from
 * HomeHallPresenter through showTopTags. showTopTags then rebuilds the indicator and extends the
 * pager through setAdapter, and createPagerContent maps each tag id to a fragment class. The
 * default page is the tag with id 1. Each page selection and each adapter build is logged through
 * the app log service.
 */
package com.jaldavia.home.home.hall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.core.BaseApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.databinding.HomeFragmentHallBinding;
import com.jaldavia.home.home.hall.game.HomeLiveGameFragment;
import com.jaldavia.home.home.hall.hot.HomeHotFragment;
import com.jaldavia.home.home.hall.pk.HomePkFragment;
import com.jaldavia.home.home.hall.recommend.HomeRecommendFragment;
import com.jaldavia.home.home.hall.rookie.HomeNewFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogSecondTagInfo;
import com.jaldavia.service.api.app.log.LogTagInfo;
import com.jaldavia.service.api.home.bean.HomeLiveTag;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 首页-> 大厅
 */
public class HomeHallFragment extends MVPBaseFragment<IHallView, HomeHallPresenter> implements IHallView {

    /**
     * Set only between getContentView and onDestroyView. Any call that reaches the view pager
     * after destruction dereferences null.
     */
    private HomeFragmentHallBinding binding;
    /**
     * Shared by reference with HomeHallTabIndicatorAdapter and with the page-change logger.
     * Clearing or appending here changes what both of them see.
     */
    private List<HomeLiveTag> tags = new ArrayList<>();
    private HomeHallTabIndicatorAdapter tabIndicatorAdapter;

    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;
    private int currentPage = 0;
    /**
     * Bumped by resetToDefaultTab. It becomes part of the fragment tag of every
     * HomeRecommendFragment page created afterwards.
     */
    private int refreshCount = 0;
    /**
     * Becomes true once any non-empty tag list is shown, from the cache or the network. From then
     * on reloadTags does nothing.
     */
    private boolean tagsLoaded = false;

    /**
     * 0 means not yet found. Once a positive index is cached it is returned without searching
     * again.
     */
    private int defaultTabIndex = 0;

    @Override
    protected HomeHallPresenter createPresenter() {
        return new HomeHallPresenter();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        initView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public View getContentView() {
        binding = HomeFragmentHallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache is keyed by language, so switching language reads a different entry. When the
        // cache hit is shown, tagsLoaded becomes true, and later reloadTags calls will not fetch
        // from the network.
        String key = "HOME_HALL_TAG" + BasicConfig.INSTANCE.getLanguage();
        String topTagsCache = Config.getInstance(BaseApp.gContext).getString(key, "");
        if (TextUtils.isEmpty(topTagsCache)) {
            reloadTags();
        } else {
            // The cached tags are passed with hasMore false, so they are appended rather than
            // triggering a rebuild.
            showTopTags(JsonParserUtil.fromJsonList(topTagsCache, HomeLiveTag.class), false);
        }
    }

    @Override
    public void reloadTags() {
        //标签拉取过就不再重复请求
        if (tagsLoaded) {
            return;
        }
        // Deferred through mHandler, so the request is not made inside the current call stack, for
        // example during onViewCreated.
        mHandler.post(this::requestTags);
    }

    private void initView() {
    }

    private void requestTags() {
        mPresenter.requestTopTags(false);
    }

    @Override
    public void showTopTags(List<HomeLiveTag> topTags, boolean hasMore) {
        // An empty result leaves tagsLoaded false, so a later reloadTags call, such as after a
        // network change, can try again.
        if (topTags == null || topTags.size() == 0) {
            return;
        }


        tagsLoaded = true;
        // hasMore is used here as a rebuild flag. All tags, both adapters and the pager contents
        // are discarded so that the code below builds them from scratch.
        boolean isRefreshTab = hasMore;
        if (isRefreshTab) {
            tags.clear();
            defaultTabIndex = 0;
            if (tabIndicatorAdapter != null) {
                tabIndicatorAdapter.notifyDataSetChanged();
            }
            tabIndicatorAdapter = null;
            pagerAdapter.removeAllFragment();
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter = null;
            if (pagerContents != null) {
                pagerContents.clear();
                pagerContents = null;
            }
        }

        // Without a rebuild, new tags are appended after the existing ones. setAdapter then
        // creates pages only for the added indexes.
        tags.addAll(topTags);

        // A new navigator and indicator adapter are created on every call, even when tags were
        // only appended.
        initMagicIndicator();
        setAdapter(tags);
    }


    @Override
    public void resetToDefaultTab() {
        // The count goes up before the page change, so recommend pages created later get new
        // fragment tags.
        refreshCount++;
        currentPage = 0;
        binding.viewPager.setCurrentItem(findDefaultTabIndex());
    }

    private void setAdapter(List<HomeLiveTag> tagList) {
        // Without an attached activity, getChildFragmentManager cannot be used, so nothing is
        // built. The tags remain stored for a later call.
        if (getActivity() == null || tagList == null || tagList.size() <= 0) {
            return;
        }

        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }

        // Starts at the number of existing pages. For example, 3 existing pages and 5 tags add
        // pages for indexes 3 and 4 only.
        for (int i = pagerContents.size(); i < tagList.size(); i++) {
            pagerContents.add(createPagerContent(tagList.get(i)));
        }
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), pagerContents);

            binding.viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so every page fragment is kept alive instead of
            // being destroyed when off screen.
            binding.viewPager.setOffscreenPageLimit(pagerContents.size());

            binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Logs the 1-based position, then a tag identifier. Positions 0 and 1 log
                    // fixed values. Later positions log the tag's id, or fall back to the position
                    // when tags is shorter than the pager.
                    currentPage = position;
                    String gameModule = String.valueOf(86);
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogSecondTagInfo(gameModule, position + 1)));
                    if (position == 0) {
                        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogTagInfo("8", "10000")));
                    } else if (position == 1) {
                        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogTagInfo("8", "10001")));
                    } else {
                        if (tags.size() > position) {
                            SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogTagInfo("8", tags.get(position).getId() + "")));
                        } else {
                            SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogTagInfo("8", position + "")));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // Runs after every build, so appending tags also sends the pager back to the default tab.
        binding.viewPager.setCurrentItem(findDefaultTabIndex());

        // 上报埋点
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogSecondTagInfo(String.valueOf(86), 2)));
    }

    /**
     * Returns the cached index when positive. Otherwise it finds the first tag with id 1. For
     * example, ids [3, 1, 2] cache and return 1. If no tag has id 1, or it sits at index 0, the
     * result is 0 and the search runs again next time.
     */
    private int findDefaultTabIndex() {
        if (defaultTabIndex > 0) {
            return defaultTabIndex;
        }

        if (ListUtils.isEmpty(tags)) {
            return defaultTabIndex;
        }
        //找到热门索引
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == 1) {
                defaultTabIndex = i;
                break;
            }
        }
        return defaultTabIndex;
    }

    private BaseFragmentPageAdapter.PagerContent createPagerContent(HomeLiveTag tag) {
        // Child fragments read their setup from these keys. tagJson is added only when the tag has
        // a non-empty sub-list.
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tag.getId());
        bundle.putBoolean("isBanner", tag.isBanner());
        bundle.putInt("bannerPositionId", tag.getPosition());
        if (!ListUtils.isEmpty(tag.getTagList())) {
            bundle.putString("tagJson", JsonParserUtil.toJson(tag.getTagList()));
        }
        // Ids 1, 2, 4 and 5 map to fixed fragment classes with fixed tags. Every other id becomes
        // a HomeRecommendFragment whose tag joins id and refreshCount as strings. For example, id
        // 7 with refreshCount 1 gives "HomeRecommendFragment71".
        if (tag.getId() == 1) {
            return new BaseFragmentPageAdapter.PagerContent(HomeHotFragment.class, bundle, "HomeHotFragment");
        } else if (tag.getId() == 2) {
            return new BaseFragmentPageAdapter.PagerContent(HomeNewFragment.class, bundle, "HomeNewFragment");
        } else if (tag.getId() == 4) {
            return new BaseFragmentPageAdapter.PagerContent(HomePkFragment.class, bundle, "HomePkFragment");
        } else if (tag.getId() == 5) {
            return new BaseFragmentPageAdapter.PagerContent(HomeLiveGameFragment.class, bundle, "HomeLiveGameFragment");
        } else {
            return new BaseFragmentPageAdapter.PagerContent(HomeRecommendFragment.class, bundle, "HomeRecommendFragment" + tag.getId() + refreshCount);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The adapter gets the live tags list, so later changes to tags show up in the indicator.
        tabIndicatorAdapter = new HomeHallTabIndicatorAdapter(tags);
        tabIndicatorAdapter.setTabClickListener(this::selectPage);
        commonNavigator.setAdapter(tabIndicatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding links the indicator's scroll and selection to the pager's page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * Returns Unit so that it can serve as the Kotlin function that setTabClickListener takes. The
     * value returned is null.
     */
    private Unit selectPage(Integer selectPage) {
        binding.viewPager.setCurrentItem(selectPage);
        return null;
    }
}
