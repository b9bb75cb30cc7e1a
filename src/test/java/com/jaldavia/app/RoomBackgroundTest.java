/*
 * Robolectric tests drive the owner's room settings to the background dialog, pick a row and
 * confirm it, then poll until the room session's RoomInfo and the backend stub's Store hold that
 * background. Each test signs a user up and opens a room before the room screen, then starts the
 * settings screen from the intent the room records; the crop test instead opens only the crop
 * screen and follows its confirm dialog until the Store holds the uploaded picture. The room and
 * settings controllers are fields, and release tears the settings screen down after each test.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.me.shopping.activity.RoomBackgroundCropActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.audio.theme.RoomBgAdapter;
import com.jaldavia.room.audio.theme.RoomBgSettingDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomBg;
import com.jaldavia.service.api.room.bean.WrapRoomBg;
import com.jaldavia.service.api.room.info.RoomInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * In the owner's voice room, the room settings' theme row opens RoomBgSettingDialog: it lists the
 * backend's system backgrounds (RoomThemePresenter, SettingCtrl's background query, RoomBgData); a
 * picked one confirmed is saved through SettingCtrl.saveRoomSetting, and the room's info the room
 * socket pushes back (SettingCtrl.roomInfoUpdate) holds it as the room's background.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBackgroundTest {
    /**
     * The rule gives each test its user, the app and the backend stub's Store; every test calls
     * signUp before it opens any room or screen.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();
    /**
     * The room screen's controller, reached with get() to start the settings screen and to find
     * the room's background view.
     */
    private ActivityController<RoomActivity> room;
    /**
     * Built from the intent the room screen records, so it exists only after
     * RoomSettingActivity.start; the crop test never sets it.
     */
    private ActivityController<RoomSettingActivity> settings;

    @After
    public void release() {
        // Null when no settings screen was built, as in the crop test or a test that failed before
        // building it.
        if (settings != null) settings.pause().stop().destroy();
    }

    @Test
    public void theOwnerPicksABackgroundAndTheRoomTakesIt() {
        long uid = user.signUp();
        long roomId = user.openRoom("background test", null);
        room = user.openRoomScreen(uid, roomId);
        // The session's master info must mark the signed-up user as the room's owner before the
        // settings are opened.
        assertTrue(SC.getService(IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner());

        RoomSettingActivity.start(room.get());
        // Under Robolectric, start only records the intent; getNextStartedActivity takes it off
        // the room's queue, and the test builds the settings screen from it itself.
        Intent opened = shadowOf(room.get()).getNextStartedActivity();
        settings = Robolectric.buildActivity(RoomSettingActivity.class, opened).setup();
        settings.get().findViewById(R.id.room_setting_theme).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoomBgSettingDialog);
        // waitFor polls until the dialog's query has set the adapter; idling the main looper then
        // runs the posted data and layout updates, so view holders exist for the clicks below.
        RecyclerView list = dialog.findViewById(R.id.Ia);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        // The system section: its header, then the four served backgrounds.
        List<WrapRoomBg> shown = ((RoomBgAdapter) list.getAdapter()).getData();
        // Five rows: index 0 is the system section's header and 1 to 4 are the served backgrounds,
        // so index 1 is the first real background.
        assertEquals(5, shown.size());
        RoomBg picked = shown.get(1).getData();
        assertTrue(picked.isCanUse());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Ha is the dialog's confirm, which sends the save for the row clicked just before.
        dialog.findViewById(R.id.Ha).performClick();

        // The save reaches RoomInfo only through the room socket's push, so the bg id is polled
        // before the picture is read.
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getBgId() == picked.getId());
        RoomInfo info = SC.getService(IRoomService.class).getRoomSession().getRoomInfo();
        assertEquals(picked.getPic(), info.getBackPic());
    }

    /**
     * The owner's SVIP custom background with its uploaded picture: the dialog lists it first, in the user's section
     * (RoomBgData.user); picked and confirmed, the room takes its picture (Store and RoomInfo), and the room's
     * background view shows it. An ordinary (system) background picked after it replaces it there: its picture, which
     * the backend serves in its own colour.
     */
    @Test
    public void theOwnersCustomBackgroundIsListedPickedAndShown() throws Exception {
        long uid = user.signUp();
        long roomId = user.openRoom("background test", null);
        Store store = user.store();
        // A 90 by 160 PNG in the app cache is the custom background's picture; its width of 90 is
        // checked later to tell it from the room's default.
        File picture = new File(user.app.getCacheDir(), "custom-bg.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bg = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
            bg.eraseColor(0xff2e7d32);
            bg.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String pic = Uri.fromFile(picture).toString();
        // Both settings go into the Store before the room screen opens, so the dialog's query
        // finds them; the ownership value is an expiry in milliseconds, one day ahead.
        store.user(uid).settings.put("own.background.100", String.valueOf(System.currentTimeMillis() + 86_400_000L)); // bought
        store.user(uid).settings.put("background.100.pic", pic); // its picture uploaded
        room = user.openRoomScreen(uid, roomId);
        RoomSettingActivity.start(room.get());
        // visible() lays the settings screen out in an attached window, which the taps by screen
        // position below rely on.
        settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(room.get()).getNextStartedActivity()).setup().visible();
        SignedInUser.tapOnScreen(settings.get().findViewById(R.id.room_setting_theme));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.Ia);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        List<WrapRoomBg> shown = ((RoomBgAdapter) list.getAdapter()).getData();
        // Seven rows as 2 + 5: the user's header at 0 and the custom background at 1, then the
        // system header at 2 and four backgrounds at 3 to 6.
        assertEquals(7, shown.size()); // the user's header and background, the system's header and four
        assertEquals(pic, shown.get(1).getData().getPic());
        SignedInUser.tapOnScreen(SignedInUser.row(list, 1).itemView);
        SignedInUser.tapOnScreen(dialog.findViewById(R.id.Ha));

        waitFor(() -> pic.equals(SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getBackPic()));
        // The Store's room records customizeBg 1 and bg id 100, the id named in both settings
        // keys.
        assertEquals(1, store.rooms.get(roomId).customizeBg);
        assertEquals(100, store.rooms.get(roomId).bgId);
        android.widget.ImageView shownBg = room.get().findViewById(R.id.Yi).findViewById(R.id.iv_background);
        waitFor(() -> shownBg.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(90, ((android.graphics.drawable.BitmapDrawable) shownBg.getDrawable()).getBitmap().getWidth()); // the picture, not the default
        // The background view spans the room's decor view, so a picture narrower than the screen
        // is shown across it.
        assertEquals(room.get().getWindow().getDecorView().getWidth(), shownBg.getWidth()); // across the room's screen

        // The settings screen is still open, so the same theme row opens a new dialog, polled
        // until its data holds all seven rows again.
        SignedInUser.tapOnScreen(settings.get().findViewById(R.id.room_setting_theme));
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView bgs = again.findViewById(R.id.Ia);
        waitFor(() -> bgs.getAdapter() != null && ((RoomBgAdapter) bgs.getAdapter()).getData().size() == 7);
        shadowOf(Looper.getMainLooper()).idle();
        RoomBg ordinary = ((RoomBgAdapter) bgs.getAdapter()).getData().get(3).getData(); // the system section's first
        SignedInUser.tapOnScreen(SignedInUser.row(bgs, 3).itemView);
        SignedInUser.tapOnScreen(again.findViewById(R.id.Ha));
        // Picking a system row sets the Store's bg id to it and customizeBg back to 0; the shown
        // bitmap's pixel at 45, 80 is then polled until it has the served background's colour.
        waitFor(() -> store.rooms.get(roomId).bgId == ordinary.getId() && store.rooms.get(roomId).customizeBg == 0);
        waitFor(() -> ((android.graphics.drawable.BitmapDrawable) shownBg.getDrawable()).getBitmap().getPixel(45, 80) == 0xff1565c0); // its blue, not the custom green
    }

    @Test
    public void aCroppedCustomBackgroundConfirmedIsUploadedAsTheBackgroundsPicture() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        // Long.MAX_VALUE as the expiry keeps the ownership from lapsing; no room is opened, since
        // the crop screen is built on its own.
        store.user(uid).settings.put("own.background.100", String.valueOf(Long.MAX_VALUE)); // the SVIP custom background, bought
        File photo = new File(user.app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap picked = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
            picked.eraseColor(0xff808080);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the crop screen as the background upload's picker opens it (SvipUploadBgHelper)
        Intent crop = UCrop.of(Uri.fromFile(photo), Uri.fromFile(new File(user.app.getCacheDir(), "cropped.jpg")))
                .withAspectRatio(1080, 1800).getIntent(user.app)
                .putExtra("custom_background_dress_id", "100").putExtra("custom_background_dress_type", 3)
                .setClass(user.app, RoomBackgroundCropActivity.class);
        // The UCrop intent carries the source and output URIs and the 1080 by 1800 ratio; its
        // class is switched to the app's crop screen, and the two extras name dress 100 of type 3.
        ActivityController<RoomBackgroundCropActivity> screen = Robolectric.buildActivity(RoomBackgroundCropActivity.class, crop).setup().visible();
        try {
            GestureCropImageView image = ((UCropView) screen.get().findViewById(com.jaldavia.app.R.id.crop_view)).getCropImageView();
            // Confirm is tapped only once the crop view holds the loaded picture.
            waitFor(() -> image.getDrawable() != null);
            SignedInUser.tapOnScreen(screen.get().findViewById(com.jaldavia.app.R.id.btn_crop_confirm));
            // The confirm dialog is a fragment found by its tag, and idling lets its view be
            // created before J9 is tapped.
            waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("BackgroundUploadConfirmDialog") != null);
            DialogFragment confirm = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("BackgroundUploadConfirmDialog");
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.tapOnScreen(confirm.requireView().findViewById(com.jaldavia.app.R.id.J9)); // confirm
            // The upload ends with the Store's settings holding the picture key for dress 100, the
            // same key the custom background test seeds by hand.
            waitFor(() -> store.user(uid).settings.containsKey("background.100.pic"));
            String done = screen.get().getString(com.jaldavia.app.R.string.background_upload_success);
            // Success is seen as the latest dialog showing, with any TextView in its window
            // reading the background_upload_success string.
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && SignedInUser.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)
                    .stream().anyMatch(t -> done.contentEquals(t.getText())));
        } finally {
            // The crop screen is not a field, so release cannot reach it; it is torn down here
            // even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }
}
