// Stand-in for the face recording screen (no camera device here): it shows the recording layout
// with its hint and closes when tapped; nothing is recorded or uploaded.
package com.jaldavia.mobile.ui.record

import android.os.Bundle
import android.view.View
import com.jaldavia.app.databinding.CommonActivityFaceRecordBinding
import com.jaldavia.mobile.base.activity.BaseActivity

/**
 * Face recording page opened by a web page ("key_web_call_back_name" names the page's callback).
 */
class RecordFaceActivity : BaseActivity() {

    private lateinit var binding: CommonActivityFaceRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonActivityFaceRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressIndicator.visibility = View.GONE
        binding.overlayLayout.setOnClickListener { finish() }
    }
}
