/*
 * Full-screen image page that loads the picture named by the "url" argument with Glide and asks to
 * be closed when tapped. onViewCreated registers a progress listener for that url with
 * ProgressInterceptor, shows the spinner and starts the load, and both load callbacks hide the
 * spinner again. Glide requests for this fragment are paused in onPause and resumed in onResume.
 * Tapping the photo sends OnCloseBitPhotoAction through CoreUtils.send; the fragment does not
 * remove itself.
 */
package com.jaldavia.mobile.ui.me.user

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.jaldavia.app.databinding.CommonFragmentBitPhotoBinding
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.ui.me.user.image.ProgressInterceptor
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalvenix.core.CoreUtils

/**
 * Bit Photo Page
 */
class PhotoFragment : BaseFragment() {

    private lateinit var binding: CommonFragmentBitPhotoBinding

    override fun getContentView(): View {
        binding = CommonFragmentBitPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun setView() {
    }

    override fun onPause() {
        super.onPause()
        // Pauses every Glide request tied to this fragment while it is not in the foreground.
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onDestroyView() {
        ProgressInterceptor.removeListener(arguments?.getString("url"))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is loaded and no progress listener is registered.
        val arguments = arguments ?: return
        val url = arguments.getString("url")
        // The memory cache skip from these options still applies, but the diskCacheStrategy(ALL)
        // call after apply replaces the RESOURCE strategy set here.
        var option: RequestOptions = RequestOptions().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // Registered for this url before the request starts and removed in both callbacks below
        // and in onDestroyView, so the listener is dropped even if the load never finishes.
        ProgressInterceptor.addListener(url, ::onProgress)

        binding.progress.visibility = View.VISIBLE
        Glide.with(this)
            .load(ImageLoadUtils.resolveUrl(url))
            .apply(option)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    ProgressInterceptor.removeListener(url)
                    binding.progress.visibility = View.GONE
                    // Returning false lets Glide go on to give the error result to the target as
                    // usual.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    ProgressInterceptor.removeListener(url)
                    binding.progress.visibility = View.GONE
                    // Returning false lets Glide set the drawable on binding.photo itself.
                    return false
                }

            }).into(binding.photo)
    }

    override fun setListener() {
        // The whole photo acts as the close target.
        binding.photo.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        CoreUtils.send(CommonAction.OnCloseBitPhotoAction())
    }

    private fun onProgress(progress: Int) {

    }

}
