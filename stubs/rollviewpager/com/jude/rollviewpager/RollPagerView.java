// Stand-in for RollViewPager (com.jude.rollviewpager): a ViewPager that turns its pages by itself, with a page indicator at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = this::turnPage;
    private View hintView;
    private PagerAdapter adapter;
    private int playDelay;
    private boolean attached;
    private boolean touching;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the library's rollviewpager_* XML attributes (play delay, hint gravity,
     * colour, padding); in this stub only the setters configure the pager.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView instanceof HintView && realCount() > 0) {
                    ((HintView) hintView).setCurrent(position % realCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (adapter instanceof LoopPagerAdapter && realCount() > 1) {
                int middle = adapter.getCount() / 2;
                viewPager.setCurrentItem(middle - middle % realCount(), false);
            }
        }
        initHint();
        schedule();
    }

    /** The indicator view (a HintView), or null for none. */
    public void setHintView(@Nullable HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint instanceof View ? (View) hint : null;
        if (hintView != null) {
            // This stub always places the indicator full width at the bottom with 8dp padding on
            // each side, while the library takes its gravity, padding and background from its hint
            // attributes.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            hintView.setPadding(padding, padding, padding, padding);
            addView(hintView, params);
            initHint();
        }
    }

    /** Milliseconds between two pages turned by themselves; 0 or less: no turning. */
    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        schedule();
    }

    /** Milliseconds one page turn takes. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            field.set(viewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The ViewPager keeps its own turning speed.
        }
    }

    private int realCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void initHint() {
        if (hintView instanceof HintView) {
            int count = realCount();
            ((HintView) hintView).initView(count);
            if (count > 0) {
                ((HintView) hintView).setCurrent(viewPager.getCurrentItem() % count);
            }
            hintView.setVisibility(count > 1 ? VISIBLE : GONE);
        }
    }

    private void schedule() {
        handler.removeCallbacks(turnPage);
        if (attached && !touching && playDelay > 0 && realCount() > 1) {
            handler.postDelayed(turnPage, playDelay);
        }
    }

    private void turnPage() {
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
        schedule();
    }

    /** A finger on the pager holds the turning until it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
