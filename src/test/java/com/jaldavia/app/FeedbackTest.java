/*
 * Drives the login page's feedback flow and the settings screens under Robolectric against the
 * backend store held by the SignedInUser rule. The first test shows FeedbackDialog in a bare
 * activity, builds FeedbackActivity from the intent the dialog's text started, fills the form,
 * hands a picture back as the picker's result and submits; it then reads the request the store
 * recorded. The second test walks from settings to the about screen and to the account screen's
 * cancellation link, checking each started intent's "url" extra and the URL the web view loads.
 * Each screen is built from the intent its predecessor recorded, so the steps must run in order.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.core.WebUrl;
import com.jaldavia.app.databinding.ActivityFeedbackBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.me.setting.activity.AboutActivity;
import com.jaldavia.mobile.ui.me.setting.activity.FeedbackActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.databinding.UserActivityBindBinding;
import com.jaldavia.user.databinding.UserDialogFeedbackBinding;
import com.jaldavia.user.login.register.FeedbackDialog;
import com.jaldavia.user.setting.SettingActivity;
import com.jaldavia.user.setting.bind.UserBindActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Feedback from the login page (its FeedbackDialog, as LoginActivity shows it, opens FeedbackActivity,
 * FeedbackVM): submit stays off until the text, both contact fields and a picture (picked through the
 * photo picker, uploaded by the file core) are there, and off again for an emptied text; submitted,
 * the log is collected first and the backend keeps the feedback with its fields and the picture. The
 * settings' about row (AboutActivity) opens its documents' pages; the account screen's cancellation
 * link opens the cancellation page (an H5 page: its bridge call, accountCancellation, goes to the app's
 * sign-out, GlobalEventHandler's).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * A fresh rule per test supplies the application, the backend store and the sign-up helpers.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void feedbackWithAPictureIsKeptByTheBackend() throws Exception {
        Store store = user.store();
        // A bare FragmentActivity hosts the dialog; its shadow records the activity that the
        // dialog's feedback text starts.
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackDialog dialog = FeedbackDialog.Companion.show(login.getSupportFragmentManager(), null);
        waitFor(() -> dialog.getView() != null);
        UserDialogFeedbackBinding.bind(dialog.requireView()).feedbackText.performClick();
        // getNextStartedActivity takes the intent recorded by the click, so FeedbackActivity
        // starts with exactly what the dialog asked for.
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        // The content view's first child is the inflated layout's root, which the generated
        // binding needs to reach the form's fields.
        ActivityFeedbackBinding form = ActivityFeedbackBinding.bind(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        form.feedbackContent.setText("The room list froze after a gift");
        form.contactInput.setText("reader@example.org");
        form.emailInput.setText("5550100");
        // With the text and both contact fields filled but no picture yet, submit is still off.
        assertFalse(form.secondText.isEnabled());

        // The storage permission is granted before the image tap; the test then waits for the
        // screen to start an activity for a result.
        shadowOf(user.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.firstImage.performClick();
        waitFor(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The picker's result is handed back with a file URI to an 8x8 PNG in the cache directory;
        // the picture's upload is waited for through submit turning on.
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor(form.secondText::isEnabled);
        // Text made of a single space counts as empty and turns submit off; the real text is put
        // back before submitting.
        form.feedbackContent.setText(" ");
        assertFalse(form.secondText.isEnabled());
        form.feedbackContent.setText("The room list froze after a gift");

        form.secondText.performClick();
        // The screen finishing marks a completed submit; the store's reports list holds recorded
        // requests, matched here by their path's ending.
        waitFor(() -> screen.get().isFinishing());
        Map<String, Object> kept = store.reports.stream().filter(r -> String.valueOf(r.get("path")).endsWith("/reportUsersLoginFeedback"))
                .findFirst().get();
        // The recorded request keeps its parameters as an untyped object, so the cast to a string
        // map is unchecked.
        @SuppressWarnings("unchecked")
        Map<String, String> fields = (Map<String, String>) kept.get("params");
        assertEquals("The room list froze after a gift", fields.get("content"));
        // The text typed into contactInput is expected under "email", and emailInput's text under
        // "phone".
        assertEquals("reader@example.org", fields.get("email"));
        assertEquals("5550100", fields.get("phone"));
        // img1 holds the picture's reference, checked only for its file: scheme.
        assertTrue(fields.get("img1"), fields.get("img1").startsWith("file:"));
        screen.destroy();
    }

    @Test
    public void aboutOpensItsDocumentsAndTheAccountScreenTheCancellationPage() throws Exception {
        // A signed-up user lets the settings screens open.
        user.signUp();
        Activity meTab = Robolectric.buildActivity(Activity.class).setup().get();
        // startSetting starts SettingActivity from meTab, whose shadow records the intent that
        // builds it.
        SC.get(IUserModuleSvr.class).startSetting(meTab);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(meTab).getNextStartedActivity()).setup().get();
        settings.findViewById(com.jaldavia.user.R.id.user_setting_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(com.jaldavia.app.R.id.privacy_policy_text).performClick();
        // The privacy policy row starts a web page whose "url" extra must equal WebUrl's policy
        // address.
        assertEquals(WebUrl.getPrivacyPolicyUrl(), shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        ActivityController<UserBindActivity> account = user.openAccountScreen();
        TextView cancellation = UserActivityBindBinding.bind(((ViewGroup) account.get().findViewById(android.R.id.content)).getChildAt(0)).accountCancellationText;
        ((Spanned) cancellation.getText()).getSpans(0, cancellation.length(), ClickableSpan.class)[0].onClick(cancellation);
        Intent page = shadowOf(account.get()).getNextStartedActivity();
        assertEquals(WebUrl.getAccountCancellation(), page.getStringExtra("url"));
        ActivityController<CommonWebViewActivity> web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup();
        WebView view = SignedInUser.find(web.get().getWindow().getDecorView(), WebView.class).get(0);
        // The web view loads the cancellation address followed by "?" and a query; only that
        // prefix is checked.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(WebUrl.getAccountCancellation() + "?"));
        // The web screen is torn down before the account screen that started it.
        web.pause().stop().destroy();
        account.pause().stop().destroy();
    }

    /** A picture on the device, as the system's picker hands it back. */
    private File picture() throws Exception {
        // The cache directory needs no storage permission and is cleared with the app's test data.
        File file = new File(user.app.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
