package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.app.couple.CoupleSweetHouseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The couple sweet house (CoupleSweetHouseActivity, its fragment, CoupleVM, the couple service) of a user with no couple. */
@RunWith(RobolectricTestRunner.class)
public class CoupleSweetHouseTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSingleUsersSweetHouseShowsThemAndTheSingleTip() {
        long uid = user.signUp();

        Intent intent = new Intent(user.app, CoupleSweetHouseActivity.class).putExtra("uid", uid);
        ActivityController<CoupleSweetHouseActivity> controller = Robolectric.buildActivity(CoupleSweetHouseActivity.class, intent).setup();
        try {
            TextView tip = controller.get().findViewById(com.app.couple.R.id.couple_tv_lock_tip);
            waitFor(() -> user.app.getString(com.app.couple.R.string.couple_single_tip).contentEquals(tip.getText()));
            TextView nick = controller.get().findViewById(com.app.couple.R.id.couple_tv_left_nick);
            assertFalse(nick.getText().toString().isEmpty());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
