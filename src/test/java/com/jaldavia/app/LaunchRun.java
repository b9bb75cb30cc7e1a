package com.jaldavia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.DemoCache;
import com.base.core.NewUrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Starts the app from its launcher under Robolectric and follows each screen it opens: every
 * activity the current one starts is created in turn, until none follows within a while.
 */
final class LaunchRun {
    private static final long QUIET_MS = 15_000;
    private static final int MAX_SCREENS = 6;
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private LaunchRun() {
    }

    /** The screens in the order the app opened them; each is handed to onScreen once it settled. */
    static List<Activity> fromLauncher(Consumer<Activity> onScreen) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (intent != null && screens.size() < MAX_SCREENS) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            Activity screen = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            screens.add(screen);
            onScreen.accept(screen);
            intent = nextStarted(app);
        }
        return screens;
    }

    /**
     * Destroys the screens fromLauncher opened (they stay subscribed on the app-wide event bus until
     * then), signs the user out and drops the user service, which outlives the test (static).
     */
    static void close() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        SignedInUser.signOutNow();
        LocalBackend.settle();
        SignedInUser.dropUserService();
    }

    private static Intent nextStarted(Application app) {
        long end = System.currentTimeMillis() + QUIET_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            pause();
        }
        return null;
    }

    /** Signs a new user up on the backend and keeps the session where the app keeps it. */
    static UserAccount saveNewSession() {
        Map<String, String> params = new HashMap<>();
        params.put("nick", "start" + System.nanoTime() % 100000);
        params.put("password", "secret1");
        AtomicReference<ServiceResult<UserAccount>> answer = new AtomicReference<>();
        RetrofitManager.getInstance().post(NewUrl.getSimpleRegisterUrl(), params,
                new RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
                    @Override
                    public void onResponse(ServiceResult<UserAccount> response) {
                        answer.set(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                });
        long end = System.currentTimeMillis() + QUIET_MS;
        while (answer.get() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the backend did not answer the sign-up");
            }
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        UserAccount account = answer.get().getData();
        DemoCache.saveUserAccount(account);
        // The user service reads the saved session when it starts, as at the app's next start.
        SignedInUser.dropUserService();
        return account;
    }

    /** The texts (or, for an empty field, the hints) of the screen's views that are shown. */
    static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen's window into a PNG (needs Robolectric's native graphics). */
    static void screenshot(Activity screen, File file) throws IOException {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
