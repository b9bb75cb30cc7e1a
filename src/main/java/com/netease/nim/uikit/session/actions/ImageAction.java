package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.common.Container;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片: the first action of a session. onClick takes a photo with the camera; each picture picked
 * (from the album panel, or the photo taken) is sent to the session as a picture message.
 */
public class ImageAction extends BaseAction {

    public static final int REQUEST_TAKE_PHOTO = 0x1301;

    private File photoFile;

    public ImageAction() {
        super(0, R.string.chat_picture_text);
    }

    @Override
    public void onClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        photoFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "chat_photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    /** The camera's answer (its picture in the extras' "data"): written to a file and sent. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null || photoFile == null) {
            return;
        }
        Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
        if (picture instanceof Bitmap) {
            try (FileOutputStream out = new FileOutputStream(photoFile)) {
                ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return;
            }
            onPicked(photoFile);
        }
    }

    public void onPicked(File file) {
        Container container = getContainer();
        if (container == null || file == null) {
            return;
        }
        IMMessage message = MessageBuilder.createImageMessage(container.account, container.sessionType, file);
        container.proxy.sendMessage(message);
    }
}
