package com.jaldavia.app;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The start command (README, "Start"), not a test: left out of the default test run by the pom.
 * Starts the backend stand-in, runs the app from its launcher, first as a new user, then with a
 * saved session, and for each screen it opens prints the activity and its visible texts and saves
 * a screenshot under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {
    private int shown;

    @BeforeClass
    public static void backend() {
        System.out.println("backend stand-in: " + LocalBackend.start().baseUrl());
    }

    @Test
    public void a_newUser() throws Exception {
        run("new-user");
    }

    @Test
    public void b_savedSession() throws Exception {
        System.out.println("saved session: uid " + LaunchRun.saveNewSession().getUid());
        run("saved-session");
    }

    private void run(String name) throws ClassNotFoundException {
        System.out.println("== start, " + name);
        LaunchRun.fromLauncher(screen -> show(name, screen));
    }

    private void show(String name, Activity screen) {
        File png = new File("target/start/" + name + "-" + (++shown) + "-"
                + screen.getClass().getSimpleName() + ".png").getAbsoluteFile();
        try {
            LaunchRun.screenshot(screen, png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("[" + shown + "] " + screen.getClass().getName());
        for (String text : LaunchRun.visibleTexts(screen)) {
            System.out.println("    " + text);
        }
        System.out.println("    screenshot: " + png);
    }
}
