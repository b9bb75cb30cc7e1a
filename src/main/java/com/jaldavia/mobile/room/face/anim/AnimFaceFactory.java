/*
 * Builds an AnimationDrawable for a face that was received. It looks up the FaceInfo2 by the
 * received face id through the room service, adds the animation frames repeatCount times, then
 * adds one result frame built from the received result indexes. That frame is drawn by a
 * single-image, grid or overlay drawable depending on the display type. A short transparent frame
 * closes the sequence. The factory returns null when the face is unknown or its display type has
 * no drawable.
 */
package com.jaldavia.mobile.room.face.anim;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.face.FaceInfo2;
import com.jaldavia.service.api.room.face.FaceReceiveInfo;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class AnimFaceFactory {

    private AnimFaceFactory() {
    }

    /**
     * Every frame drawable is given the same width and height, which it uses as its intrinsic size
     * and its fitting box.
     */
    public static AnimationDrawable createAnimation(FaceReceiveInfo faceReceiveInfo, Context context, int width, int height) {
        long beginTime = System.currentTimeMillis();
        AnimationDrawable animationDrawable = new AnimationDrawable();

        FaceInfo2 faceInfo = SC.get(IRoomService.class).getRoomBasicMgr().getFaceCtrl2()
                .getFaceInfo(faceReceiveInfo.getFaceId());

        if (faceInfo != null) {

            // 当前并没有去判断图片是不是存在真实路径中

            int animStartIndex = faceInfo.getAnimationIndexStart();
            int animEndIndex = faceInfo.getAnimationIndexEnd();
            // 循环播放遍数
            int time = faceInfo.getRepeatCount();
            // 动画时长
            int allDuration = faceInfo.getAnimationDuration();
            // The per-frame time is the total duration divided by the frame count (end - start + 1).
            // For example, 1000 ms over indices 0..4 gives 200 ms for each of the five frames, so
            // one round lasts 1000 ms.
            int duration = (int) ((float) (0f + allDuration) / (float) (animEndIndex - animStartIndex + 1));


            // add animation frames into animation
            while (time > 0) {
                // A repeat count of 0 or less adds no animation frames; for example, a repeat
                // count of 2 over indices 0 to 4 adds ten frames.
                time--;
                for (int i = animStartIndex; i <= animEndIndex; i++) {
                    animationDrawable.addFrame(new OneFaceDrawable(context, faceInfo.getFacePath(i), width, height), duration);
                }
            }

            // result drawable and then running end duration
            int resultCount = faceInfo.getResultCount();
            // A face with no result ends with just a 10 ms transparent frame, so the drawable
            // still has at least one frame.
            if (resultCount <= 0) {
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                animationDrawable.addFrame(drawable, 10);
                return animationDrawable;
            }
            // Each received index becomes a file path, in order; the same index may appear more
            // than once.
            List<Integer> indexes = faceReceiveInfo.getResultIndexes();
            int end_duration = faceInfo.getResultDuration();
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < indexes.size(); i++) {
                L.info("AnimFaceFactory", faceInfo.getFacePath(indexes.get(i)));
                paths.add(faceInfo.getFacePath(indexes.get(i)));
            }
            int displayType = faceInfo.getDisplayType();
            Drawable drawable;
            // Display type 0, or a single path, shows one image; this requires at least one result
            // index, because paths.get(0) is read.
            if (displayType == 0 || paths.size() == 1) {
                drawable = new OneFaceDrawable(context, paths.get(0), width, height);
                animationDrawable.addFrame(drawable, end_duration);
            } else if (displayType == 1) {
                drawable = new FlowFaceDrawable(context, paths, width, height);
                drawable.setBounds(0, 0, width, height);
                animationDrawable.addFrame(drawable, end_duration);
            } else if (displayType == 2) {
                drawable = new OverlayFaceDrawable(context, paths, width, height);
                drawable.setBounds(0, 0, width, height);
                animationDrawable.addFrame(drawable, end_duration);
            } else {
                return null;
            }

            Drawable dataFaceDrawable = new ColorDrawable(Color.TRANSPARENT);
            dataFaceDrawable.setBounds(0, 0, width, height);
            // A 10 ms transparent frame after the result, which is shown for the face's result
            // duration, makes the sequence end on an empty image.
            Drawable onCompleteFaceDrawable = new ColorDrawable(Color.TRANSPARENT);
            animationDrawable.addFrame(onCompleteFaceDrawable, 10);
        } else { // it is null
            return null;
        }

        long finishTime = System.currentTimeMillis();
        // Logs the time spent building the frames, in milliseconds.
        Log.e("AnimFaceFactory", "time consumed: " + (finishTime - beginTime));
        return animationDrawable;
    }
}
