/*
 * Lets a caller start an activity for a result without registering a launcher itself. launch adds
 * a headless helper fragment to the given manager. In the helper's onCreate, a
 * StartActivityForResult launcher is registered and fired. When the result arrives, it is
 * forwarded to the caller's callback and the helper removes itself.
 */
package com.base.core.ui.component

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ActivityResultFragment : Fragment() {
    private var targetIntent: Intent? = null
    private var rootFragmentManager: FragmentManager? = null
    private var activityResultCallback: ActivityResultCallback<ActivityResult>? = null

    companion object {
        fun launch(
            fragmentManager: FragmentManager,
            intent: Intent,
            activityResultCallback: ActivityResultCallback<ActivityResult>
        ) {
            // Once state is saved, the request is dropped silently and the callback is never
            // called.
            if (fragmentManager.isStateSaved) {
                return
            }
            val helperFragment =
                ActivityResultFragment()
            helperFragment.targetIntent = intent
            helperFragment.activityResultCallback = activityResultCallback

            helperFragment.rootFragmentManager = fragmentManager
            // commitNow runs the transaction synchronously, so onCreate registers the launcher
            // before the fragment reaches STARTED, as registration requires.
            fragmentManager.beginTransaction()
                .add(helperFragment, ActivityResultFragment::class.simpleName).disallowAddToBackStack()
                .commitNowAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contracts = ActivityResultContracts.StartActivityForResult()
        // Results are delivered first, then the helper removes itself from the same manager it was
        // added to.
        val launcher = registerForActivityResult(contracts) {
            activityResultCallback?.onActivityResult(it)
            rootFragmentManager?.beginTransaction()?.remove(this)
                ?.commitNowAllowingStateLoss()
        }
        // A local copy enables the smart cast. These fields are not saved, so after recreation
        // they are null: no launch happens and no callback fires.
        val targetIntent = targetIntent
        if (targetIntent != null) {
            launcher.launch(targetIntent)
        }
    }

    /**
     * Releasing the intent, callback and manager keeps the destroyed fragment from holding them.
     */
    override fun onDestroy() {
        super.onDestroy()
        targetIntent = null
        activityResultCallback = null
        rootFragmentManager = null
    }
}
