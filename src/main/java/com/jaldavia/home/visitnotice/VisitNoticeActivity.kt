/*
 * Hosts NewUserVisitRecordListFragment in visit_notice_container, with a back view that finishes
 * the activity. start opens the activity from any Context.
 */
package com.jaldavia.home.visitnotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaldavia.home.R
import com.jaldavia.ui.baseview.BaseActivity

/**
 * Screen of the visitor notices: hosts the visit record list, which loads its first page at once.
 */
class VisitNoticeActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.home_activity_visit_notice_page
    }

    override fun findView() {
        findViewById<android.view.View>(R.id.visit_notice_back).setOnClickListener { finish() }
    }

    override fun setView() {
        // After a recreation the fragment manager has already restored the tagged fragment, so a
        // second copy is added only when none exists.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = NewUserVisitRecordListFragment()
            val args = Bundle()
            args.putBoolean("keyInitData", true)
            fragment.arguments = args
            supportFragmentManager.beginTransaction()
                .add(R.id.visit_notice_container, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun setListener() {
    }

    companion object {
        private const val FRAGMENT_TAG = "NewUserVisitRecordListFragment"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VisitNoticeActivity::class.java)
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
