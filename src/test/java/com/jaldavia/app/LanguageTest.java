/*
 * Checks the app language picked from the Me tab's language screen and the translation language
 * picked afterwards. A signed-up user taps the Türkçe row. The test then waits for the backend
 * store to hold tr_TR, checks the app's language and locale, and checks that MainActivity is
 * restarted with new-task and clear-task flags. Next it loads the login config, opens the
 * translation list with an id, confirms the fourth entry, and checks the stored code and the
 * result intent. The app language, translation code and default locale are captured when the test
 * instance is created and restored after the test, so later tests start from the same settings.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.language.LanguageHelper;
import com.jaldavia.app.databinding.ActivityTranslateLanguageSelectBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.databinding.HomeActivityLanguageBinding;
import com.jaldavia.home.me.language.HomeLanguageActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.translate.TranslateHelper;
import com.jaldavia.mobile.ui.translate.TranslateLanguageListActivity;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import backendstub.Store;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Locale;

/**
 * Languages: the Me tab's language row (HomeLanguageActivity) lists the app's languages; one picked is
 * sent to the backend (ConfigCtrl.setLanguage), becomes the app's language and locale, and the app
 * starts again on the main screen. The translation language list (/COMMON/translate_language_list,
 * TranslateLanguageListActivity), filled from the start-up's login config, keeps the one confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Rule
    public final SignedInUser user = new SignedInUser();
    /**
     * Read when the test instance is constructed, before the test body changes it, so restore can
     * put it back.
     */
    private final String language = BasicConfig.INSTANCE.getLanguage();
    private final String translation = TranslateHelper.Companion.getLanguageCode();
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        BasicConfig.INSTANCE.setLanguage(language);
        TranslateHelper.Companion.setLanguageCode(translation);
        Locale.setDefault(locale);
    }

    @Test
    public void aPickedLanguageIsTheUsersAndTheTranslationLanguageIsKept() throws Exception {
        // The uid is kept so the backend store can be checked for this user's saved language.
        long uid = user.signUp();
        // Signed in, the app's room service is ready by the time a user reaches the Me tab (the language change leaves any room).
        waitFor(() -> SC.getService(IRoomService.class).getRoomBasicMgr().getLevelSystemCtrl() != null);
        Activity meTab = Robolectric.buildActivity(Activity.class).setup().get();
        HomeLanguageActivity.start(meTab);
        ActivityController<HomeLanguageActivity> screen = Robolectric.buildActivity(HomeLanguageActivity.class,
                shadowOf(meTab).getNextStartedActivity()).setup();
        // The screen's layout root is the content view's first child, bound here to reach its
        // list.
        ListView rows = HomeActivityLanguageBinding.bind(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0)).listView;
        // There is one row for each language LanguageHelper lists.
        assertEquals(new LanguageHelper().getLanguageList().size(), rows.getAdapter().getCount());
        // Walks the rows from index 0 until row G7's text reads Türkçe; the index reached is the
        // row tapped.
        int turkish = 0;
        while (!"Türkçe".equals(((TextView) rows.getAdapter().getView(turkish, null, rows).findViewById(com.jaldavia.home.R.id.G7)).getText().toString())) {
            turkish++;
        }
        rows.getAdapter().getView(turkish, null, rows).performClick();
        Store store = user.store();
        // Polls until the backend store records tr_TR for this uid, so the following assertions
        // run after the change has been answered.
        waitFor(() -> "tr_TR".equals(store.user(uid).language));
        assertEquals("tr_TR", BasicConfig.INSTANCE.getLanguage());
        assertEquals("tr", user.app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Advances the main looper 400 ms so the restart posted after the change has been started
        // before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent restart = shadowOf(user.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Exact equality: the restart intent carries exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        SC.get(IAppSvr.class).getConfigCtrl().queryLoginConfig(); // the splash screen's start-up config
        // The translation list is filled from the login config's answer, so the screen is opened
        // only once it is set.
        waitFor(() -> LanguageHelper.Companion.getTranslateLanguageList() != null);
        // The lambda fills the route's parameters; returning null satisfies the function's return
        // type.
        RouterManager.INSTANCE.openPage("/COMMON/translate_language_list", params -> {
            params.put("id", "moment-1");
            return null;
        });
        ActivityController<TranslateLanguageListActivity> list = Robolectric.buildActivity(TranslateLanguageListActivity.class,
                shadowOf(user.app).getNextStartedActivity()).setup();
        ActivityTranslateLanguageSelectBinding picker = ActivityTranslateLanguageSelectBinding.bind(
                ((ViewGroup) list.get().findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView languages = picker.languageList;
        // Four translation languages are expected; position 3 is the last one.
        waitFor(() -> languages.getAdapter().getItemCount() == 4);
        // Off-screen rows have no view holder, so the list is scrolled and then polled until row 3
        // is bound.
        languages.scrollToPosition(3);
        waitFor(() -> languages.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Español", ((TextView) languages.findViewHolderForAdapterPosition(3).itemView).getText().toString());
        languages.findViewHolderForAdapterPosition(3).itemView.performClick();
        picker.confirmText.performClick();
        assertEquals("es", TranslateHelper.Companion.getLanguageCode());
        // The result carries the confirmed code under language and passes back the id the route
        // was opened with.
        assertEquals("es", shadowOf(list.get()).getResultIntent().getStringExtra("language"));
        assertEquals("moment-1", shadowOf(list.get()).getResultIntent().getStringExtra("id"));
        list.destroy();
        screen.destroy();
    }
}
