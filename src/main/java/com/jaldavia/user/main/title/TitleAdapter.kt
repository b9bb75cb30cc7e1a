/*
 * Binds title items into cells that show either a static image or an SVGA animation, depending on
 * isSvga. For an animated item, convert records the item's raw url for the view in viewUrls.
 * loadSvga then turns that url into a cache key and either plays a weakly cached entity or decodes
 * one with a parser taken from a bounded pool. playSvga starts playback only if the view is still
 * bound to that url and is visible. RecyclerView attach, detach and recycle callbacks keep
 * attachedViews and viewUrls in step, and the host fragment calls pauseAllViews, startCachedViews
 * and release.
 */
package com.jaldavia.user.main.title

import android.app.ActivityManager
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.base.core.title.Title
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_framework.util.util.DESUtils
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Collections
import java.util.WeakHashMap

class TitleAdapter(
    context: Context
) : BaseQuickAdapter<Title, BaseViewHolder>(R.layout.item_title) {

    // ── SVGA Config ───────────────────────────────────────────────────

    private val cardWidth by lazy { getCardWidthDimen() }
    /**
     * Entities are held weakly, so a hit needs both the key and an entity that has not been
     * collected; a cleared reference counts as a miss and leads to a fresh decode. Keys come from
     * toCacheKey, not the raw urls.
     */
    private val memoryCache = Collections.synchronizedMap(
        LinkedHashMap<String, WeakReference<SVGAVideoEntity>>()
    )
    /**
     * Maps each SVGA view to the raw url it was last bound to, and weak keys let discarded views
     * drop out. Async callbacks compare against this map to skip work for a view that has since
     * been rebound.
     */
    private val viewUrls = WeakHashMap<SVGAImageView, String>()
    /**
     * Idle parsers ready for reuse, guarded by poolLock. releaseParser caps their number at
     * maxParsers.
     */
    private val parserPool = mutableListOf<SVGAParser>()
    private val poolLock = Any()
    private var maxParsers = 4
    /**
     * Views currently attached to the window; these are the only views that pauseAllViews and
     * startCachedViews touch.
     */
    private val attachedViews = mutableListOf<SVGAImageView>()
    
    init {
        // Replaces the default of 4 with a size fitted to the device before any binding happens.
        maxParsers = computePoolSize(context)
    }

    // ── Size Calculation ──────────────────────────────────────────────

    private fun getCardWidthDimen(): Int {
        return ResUtils.getDimen(R.dimen.title_card_width)
    }

    /**
     * 计算解析器池大小 — 受 CPU 核数（至少按 2 计）与设备总内存限制
     */
    private fun computePoolSize(context: Context): Int {
        // Example: 8 cores and 3 GB of memory give min(8, 2) = 2 parsers. A single-core device is
        // counted as 2 cores, so memory alone decides its pool size.
        val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)

        // 获取设备总内存（GB）
        val memInfo = ActivityManager.MemoryInfo()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(memInfo)
        val totalMemGb = memInfo.totalMem / (1024.0 * 1024.0 * 1024.0)

        val maxByMem = when {
            totalMemGb < 2.0 -> 1  // 低端机：1 个解析器
            totalMemGb < 4.0 -> 2  // 中低端：2 个
            totalMemGb < 6.0 -> 4  // 中端：4 个
            else -> 6  // 旗舰：最多 6 个
        }

        val size = minOf(cores, maxByMem)

        return size
    }

    // ── View Management ───────────────────────────────────────────────

    private fun isUrlBound(view: SVGAImageView, url: String): Boolean {
        // A view whose entry was removed on recycle maps to null, so it never matches.
        return viewUrls[view] == url
    }

    /** The decrypted address, the memory cache's key; if decryption throws, the raw string. */
    private fun toCacheKey(url: String): String {
        return try {
            DESUtils.decrypt(url, "YOUR_DES_KEY")
        } catch (e: Exception) {
            Log.w("TitleAdapter", "Decrypt failed: ${e.message}")
            url
        }
    }

    private fun isVisibleInList(view: View): Boolean {
        // Any view that is not an SVGA view is treated as visible.
        if (view !is SVGAImageView) return true

        if (!view.isAttachedToWindow || view.visibility != View.VISIBLE) {
            return false
        }

        val visibleRect = Rect()
        view.getGlobalVisibleRect(visibleRect)
        // A view clipped entirely out of its scrolling parent yields an empty rect, so its width
        // is 0.
        return visibleRect.width() > 0
    }

    private fun playSvga(view: SVGAImageView, videoItem: SVGAVideoEntity, url: String) {
        // Guards against a decode that finishes after the view was rebound to another item.
        if (!isUrlBound(view, url)) {
            return
        }

        val dynamicEntity = SVGADynamicEntity()
        view.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))

        // On finish, the callback restarts the animation, looping it while the view stays bound,
        // attached and visible. It is installed only when the view has none, and onViewRecycled
        // clears it.
        if (view.callback == null) {
            view.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {
                    if (isUrlBound(view, url) && attachedViews.contains(view) && isVisibleInList(view)) {
                        view.startAnimation()
                    }
                }
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onRepeat() {}
            }
        }

        if (view.isAttachedToWindow && isVisibleInList(view)) {
            view.startAnimation()
        } else {
            // If the view is not yet attached or visible, playback is retried once after 300 ms
            // through playIfVisible; no further retry follows.
            view.postDelayed({
                playIfVisible(view, url)
            }, 300)
        }
    }

    private fun releaseParser(parser: SVGAParser) {
        synchronized(poolLock) {
            // Parsers beyond the cap are dropped instead of being pooled.
            if (parserPool.size < maxParsers) {
                parserPool.add(parser)
            }
        }
    }

    private fun loadSvga(url: String, view: SVGAImageView) {
        // Clears the previous item's frame so a reused view does not show a stale animation while
        // loading.
        view.pauseAnimation()
        view.setImageDrawable(null)

        val cacheUrl = toCacheKey(url)

        // A cache hit plays right away without touching the parser pool.
        val cached = memoryCache[cacheUrl]?.get()
        if (cached != null) {
            if (isUrlBound(view, url)) playSvga(view, cached, url)
            return
        }

        val svgaUrl = try {
            // A key that does not parse as a URL ends loading here and leaves the view blank.
            URL(cacheUrl)
        } catch (e: Exception) {
            Log.e("TitleAdapter", "SVGA url invalid: ${e.message}")
            return
        }

        // Takes the most recently returned parser, or creates a new one when the pool is empty.
        // Only idle parsers are capped, not the number decoding at once.
        val parser = synchronized(poolLock) {
            if (parserPool.isNotEmpty()) parserPool.removeLast()
            else SVGAParser(view.context)
        }

        parser.decodeFromURL(
            svgaUrl,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The entity is cached before the bound check, so other views with the same
                    // key reuse it even if this view was rebound.
                    memoryCache[cacheUrl] = WeakReference(videoItem)
                    releaseParser(parser)
                    if (isUrlBound(view, url)) playSvga(view, videoItem, url)
                }

                override fun onError() {
                    Log.e("TitleAdapter", "SVGA load failed: $cacheUrl")
                    // The parser returns to the pool on both success and error.
                    releaseParser(parser)
                }
            }
        )
    }
    
    private fun playIfVisible(view: SVGAImageView, originalUrl: String) {
        if (!isUrlBound(view, originalUrl)) return
        if (!view.isAttachedToWindow || !isVisibleInList(view)) return
        view.startAnimation()
    }

    // ── Bind ──────────────────────────────────────────────────────────

    override fun convert(helper: BaseViewHolder, item: Title) {
        val iv = helper.getView<ImageView>(R.id.iv_title)
        val svgaIv = helper.getView<SVGAImageView>(R.id.svga_title)

        // Each branch sizes its visible view to this width and writes layoutParams only when the
        // width changes.
        val targetWidth = item.getDisplayWith(cardWidth)

        if (item.isSvga()) {
            val url = item.picGift ?: ""
            // Recorded before loadSvga so the bound checks inside loadSvga and its callbacks see
            // this item's url.
            viewUrls[svgaIv] = url

            val lp = svgaIv.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(targetWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            if (lp.width != targetWidth) {
                lp.width = targetWidth
                svgaIv.layoutParams = lp
            }

            svgaIv.visibility = View.VISIBLE
            iv.visibility = View.GONE

            loadSvga(url, svgaIv)
        } else {
            val lp = iv.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(targetWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            if (lp.width != targetWidth) {
                lp.width = targetWidth
                iv.layoutParams = lp
            }

            svgaIv.visibility = View.GONE
            iv.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(iv.context, item.pic, iv)
        }
    }

    /**
     * 暂停所有动画并清空缓存与视图记录，供 Fragment 的 onDestroy 调用
     */
    fun release() {
        // Animations are paused first, while attachedViews still lists the views.
        pauseAllViews()
        memoryCache.clear()
        viewUrls.clear()
        attachedViews.clear()
    }

    // ── Lifecycle Control ─────────────────────────────────────────────

    fun startCachedViews() {
        for (view in attachedViews) {
            // Views with no recorded url are skipped, and only views whose entity is still cached
            // restart.
            val url = viewUrls[view] ?: continue
            if (url.isEmpty()) continue

            val cached = memoryCache[toCacheKey(url)]?.get()
            if (cached != null) {
                view.startAnimation()
            }
        }
    }

    fun pauseAllViews() {
        for (view in attachedViews) {
            if (view.isAnimating()) {
                view.stopAnimation()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        val view = holder.getView<SVGAImageView>(R.id.svga_title)
        if (view != null) {
            attachedViews.add(view)

            val url = viewUrls[view]
            if (!url.isNullOrEmpty()) {
                val cached = memoryCache[toCacheKey(url)]?.get()
                // Requires a drawable already set by playSvga, so only views that finished loading
                // restart here; the rest start when their decode completes.
                if (cached != null && view.drawable != null && !view.isAnimating()) {
                    if (isVisibleInList(view)) {
                        view.startAnimation()
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val view = holder.getView<SVGAImageView>(R.id.svga_title)
        if (view != null) {
            // Stops off-screen cells and removes them, so attachedViews holds only on-screen
            // views.
            if (view.isAnimating()) {
                view.stopAnimation()
            }
            attachedViews.remove(view)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)

        val view = holder.getView<SVGAImageView>(R.id.svga_title)
        // Clearing the binding turns any pending decode or delayed play for this view into a
        // no-op.
        viewUrls.remove(view)
        attachedViews.remove(view)
        view.pauseAnimation()
        view.setImageDrawable(null)
        // Dropping the callback lets the next playSvga install one that captures the new url.
        view.callback = null
    }
}
