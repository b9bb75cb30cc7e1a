/*
 * Declares navigation entry points that other modules reach through the IBaseRoute routing
 * contract. There are three gotoMain overloads with different page and id arguments, a fragment
 * factory keyed by a Long user id, and starters that take a Context plus an optional file or
 * index.
 */
package com.jaldavia.mobile.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.core.route.IBaseRoute;

import java.io.File;

public interface IHomeModuleSvr extends IBaseRoute {

    void gotoMain(Context context);

    void gotoMain(Context context, int currentPage, long faceId, String message, String tag);

    void gotoMain(Context context, int currentPage, String faceId, Boolean smooth);

    <T> void gotoHomeLanguage(Context context, Class<T> cls, int from);

    Fragment getUserMomentTabFragment(Long userId);

    void startMomentEdit(Context context, File imageMoment);

    void startCommentNotice(Context context);

    void startVisitNotice(Context context);

    void startSquareTalk(Context context, int index);
}
