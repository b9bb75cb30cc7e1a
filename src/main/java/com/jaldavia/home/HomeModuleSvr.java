/*
 * Implements the home module's service interface as a set of navigation entry points. Each method
 * does one of three things: it builds an explicit Intent, adds extras and starts the target
 * activity from the given context; it hands off to HomePageSwitcher or to an activity's static
 * start helper; or it returns a new fragment for the caller to host. The class keeps no fields, so
 * calls do not depend on one another.
 */
package com.jaldavia.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jaldavia.core.service.AbsXService;
import com.jaldavia.home.chat.HomeCommentNoticeActivity;
import com.jaldavia.home.me.language.HomeLanguageActivity;
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity;
import com.jaldavia.home.moment.find.moment.home.HomeMomentActivity;
import com.jaldavia.home.moment.find.moment.user.UserInfoMomentTabFragment;
import com.jaldavia.home.square.HomeSquareActivity;
import com.jaldavia.home.square.talk.TalkSquareFragment;
import com.jaldavia.home.visitnotice.VisitNoticeActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;

import java.io.File;

public class HomeModuleSvr extends AbsXService implements IHomeModuleSvr {

    /**
     * 语言选择入口
     */
    @Override
    public <T> void gotoHomeLanguage(Context context, Class<T> clz, int pageType) {
        Intent intent = new Intent(context, HomeLanguageActivity.class);
        // A Class object is Serializable, so it goes in as a serializable extra under "obj", next
        // to the int under "page_type".
        intent.putExtra("obj", clz);
        intent.putExtra("page_type", pageType);
        context.startActivity(intent);
    }

    @Override
    public void gotoMain(Context context) {
        HomePageSwitcher.INSTANCE.launchHomePage(context);
    }

    @Override
    public void gotoMain(Context context, int tabIndex, String url, Boolean isMultData) {
        HomePageSwitcher.INSTANCE.launchPage(context, tabIndex, url, isMultData);
    }

    @Override
    public void gotoMain(Context context, int tabIndex, long roomId, String total, String url) {
        // A positive roomId opens the room. Otherwise a non-empty total is passed as the url to
        // the four-argument gotoMain with isMultData true. Otherwise openRoom still runs with the
        // non-positive roomId. Example: roomId 0 and total "x" call gotoMain(context, tabIndex,
        // "x", true), and url is dropped.
        if (roomId > 0) {
            HomePageSwitcher.INSTANCE.openRoom(context, tabIndex, roomId, url);
        } else if (!TextUtils.isEmpty(total)) {
            gotoMain(context, tabIndex, total, true);
        } else {
            HomePageSwitcher.INSTANCE.openRoom(context, tabIndex, roomId, url);
        }
    }


    @Override
    public void startVisitNotice(Context context) {
        VisitNoticeActivity.start(context);
    }

    public void startMoment(Context context, long uid) {
        Intent intent = new Intent(context, HomeMomentActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void startMomentEdit(Context context, File file) {
        Intent intent = new Intent(context, MomentEditActivity.class);
        // File implements Serializable, so the file is passed as a serializable extra under
        // "file".
        intent.putExtra("file", file);
        context.startActivity(intent);
    }

    @Override
    public void startCommentNotice(Context context) {
        Intent intent = new Intent(context, HomeCommentNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void startSquareTalk(Context context, int selectPosition) {
        HomeSquareActivity.start(context, selectPosition);
    }

    public Fragment getTalkFragment() {
        return TalkSquareFragment.newInstance();
    }

    @Override
    public Fragment getUserMomentTabFragment(Long userId) {
        return UserInfoMomentTabFragment.Companion.newInstance(userId);
    }
}
