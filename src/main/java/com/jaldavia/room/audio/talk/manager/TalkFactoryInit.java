/*
 * Registers the chat message factories with TalkManager once, and supplies helpers that append
 * styled pieces of a chat line to a SpannableStringBuilder. Each image helper appends a
 * placeholder string, covers exactly that range with a UrlImageSpan so the image is drawn in place
 * of the text, and then appends one space. The text helpers append the text and cover it with a
 * ForegroundColorSpan. Most helpers return without touching the builder when their input is empty
 * or not positive.
 */
package com.jaldavia.room.audio.talk.manager;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.BaseApp;
import com.jaldavia.mobile.ui.widget.UrlImageSpan;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.talk.factory.CommonFactory;
import com.jaldavia.room.audio.talk.factory.FaceFactory;
import com.jaldavia.room.audio.talk.factory.GiftFactory;
import com.jaldavia.room.audio.talk.factory.NotificationFactory;
import com.jaldavia.room.audio.talk.factory.TalkFactory;
import com.jaldavia.room.audio.talk.factory.TipFactory;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_framework.util.ScreenUtil;

public class TalkFactoryInit {

    private static boolean initialized = false;

    /**
     * The static flag turns repeated calls into no-ops, so each numeric key is registered with
     * TalkManager's shared instance only on the first call.
     */
    public static void init() {
        if (initialized) return;
        initialized = true;
        TalkManager.getInstance().registerFactory(9, new TipFactory());
        TalkManager.getInstance().registerFactory(2, new TalkFactory());
        TalkManager.getInstance().registerFactory(1003, new GiftFactory());
        TalkManager.getInstance().registerFactory(1007, new CommonFactory());
        TalkManager.getInstance().registerFactory(8, new NotificationFactory());
        TalkManager.getInstance().registerFactory(1005, new FaceFactory());
    }

    public static void appendImageRes(SpannableStringBuilder builder, int res, int width, int height) {
        if (res > 0) {
            final String RESOURCE_ID = "label_placeholder";
            builder.append(RESOURCE_ID);
            //占位文本的起始位置
            int start = builder.toString().length() - RESOURCE_ID.length();
            //占位文本的结束位置
            int end = builder.toString().length();
            // Example: if the builder held 2 characters, the 17-character placeholder makes start
            // 2 and end 19, which is exactly the range the image span replaces.
            UrlImageSpan imageSpan = new UrlImageSpan(BaseApp.gContext, res);
            // Width and height go through ScreenUtil.dpToPx only when they are positive; zero or a
            // negative value leaves the span's own sizing in place.
            if (width > 0) {
                imageSpan.setFixedWidth(ScreenUtil.dpToPx(width));
            }
            if (height > 0) {
                imageSpan.setFixedHeight(ScreenUtil.dpToPx(height));
            }
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The space comes after end, so it is not part of the image span;
            // SPAN_EXCLUSIVE_EXCLUSIVE also keeps later appends from extending the span.
            builder.append(" ");
        }
    }

    public static void appendImage(SpannableStringBuilder builder, String avatar, TextView textView) {
        // Uses a fixed size of 22 by 22 for the URL image.
        appendImageWithSize(builder, avatar, textView, 22, 22);
    }

    public static void appendImageWithSize(SpannableStringBuilder builder, String avatar, TextView textView, int width, int height) {
        // An empty or null URL appends nothing, not even the trailing space.
        if (TextUtils.isEmpty(avatar)) return;

        final String RESOURCE_ID = "label_placeholder";
        builder.append(RESOURCE_ID);
        //占位文本的起始位置
        int start = builder.toString().length() - RESOURCE_ID.length();
        //占位文本的结束位置
        int end = builder.toString().length();
        UrlImageSpan imageSpan = new UrlImageSpan(BaseApp.gContext, avatar, textView, R.mipmap.ic_image_placeholder);
        if (width > 0) {
            imageSpan.setFixedWidth(ScreenUtil.dpToPx(width));
        }
        if (height > 0) {
            imageSpan.setFixedHeight(ScreenUtil.dpToPx(height));
        }
        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");

    }

    /**
     * 可点击的灯牌图片
     */
    public static void appendClickableImage(SpannableStringBuilder builder, String imageUrl, TextView textView, String lightViewUrl, int viewWidth) {
        if (TextUtils.isEmpty(imageUrl)) return;
        int pos = builder.length();
        final String RESOURCE_ID = "label_placeholder";
        builder.append(RESOURCE_ID);

        int start = builder.toString().length() - RESOURCE_ID.length();
        int end = builder.toString().length();

        // 插入图片
        UrlImageSpan imageSpan = new UrlImageSpan(BaseApp.gContext, imageUrl, textView);
        // The width is chosen by the caller and the height is fixed at 20, and both are converted
        // with DensityUtil.dpToPx.
        imageSpan.setFixedWidth(DensityUtil.dpToPx(BaseApp.gContext, viewWidth));
        imageSpan.setFixedHeight(DensityUtil.dpToPx(BaseApp.gContext, 20.0F));
        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 设置点击事件
        int textPos = builder.length();
        builder.setSpan(new ClickableSpan() {
            // Tapping the image sends an OnShowLightView action carrying lightViewUrl through
            // CoreUtils.send; taps only reach a ClickableSpan when the TextView uses a link
            // movement method.
            @Override
            public void onClick(@NonNull View widget) {
                //查看灯牌
                CoreUtils.send(new RoomAction.OnShowLightView(lightViewUrl));


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline that ClickableSpan's default drawing adds to link text.
                ds.setUnderlineText(false);
            }
        }, pos, textPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(" ");
    }

    public static void appendImageIf(SpannableStringBuilder builder, boolean charge, String avatar, TextView textView) {
        // Nothing is appended when charge is false; when charge is true the badge is appended even
        // if avatar is empty, sized 38 by 16.
        if (charge) {
            final String RESOURCE_ID = "label_placeholder";
            builder.append(RESOURCE_ID);
            //占位文本的起始位置
            int start = builder.toString().length() - RESOURCE_ID.length();
            //占位文本的结束位置
            int end = builder.toString().length();
            UrlImageSpan imageSpan = new UrlImageSpan(BaseApp.gContext, avatar, textView, R.drawable.ic_badge_placeholder);
            imageSpan.setFixedWidth(DensityUtil.dpToPx(BaseApp.gContext, 38.0F));
            imageSpan.setFixedHeight(DensityUtil.dpToPx(BaseApp.gContext, 16.0F));
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
    }


    public static void appendColoredText(SpannableStringBuilder builder, String content, int colorRes) {
        // Always adds the trailing space.
        appendColorResText(builder, content, colorRes, true);
    }

    public static void appendColorResText(SpannableStringBuilder builder, String content, int colorResId, boolean hasSpot) {
        if (TextUtils.isEmpty(content)) return;

        // colorResId must be a color resource id, not a color value, because it is resolved
        // through the app context's Resources.
        int start = builder.length();
        builder.append(content);
        int end = builder.length();

        // 设置自定义颜色
        builder.setSpan(new ForegroundColorSpan(BaseApp.getContext().getResources().getColor(colorResId)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // hasSpot controls only the trailing space after the colored text.
        if (hasSpot) {
            builder.append(" ");
        }
    }

    public static void appendHexColorText(SpannableStringBuilder builder, String text, String hexColor) {
        if (TextUtils.isEmpty(text)) return;
        int start = builder.length();
        builder.append(text);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and by
        // then the text has already been appended without color.
        int end = builder.length();

        // 设置自定义颜色 (传入#FF0000 形式)
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(" ");
    }

    public static void appendLevelBadge(SpannableStringBuilder builder, int level) {
        if (level > 0) {

            int start = builder.length();

            // 占位符
            final String RESOURCE_ID = "level_placeholder";
            builder.append(RESOURCE_ID);

            // The drawable is looked up by name, so level 3 resolves common_icon_level_3;
            // getIdentifier returns 0 when no such drawable exists.
            int end = builder.length();

            // 按等级查找 drawable：common_icon_level_xxx
            int resId = BaseApp.gContext.getResources().getIdentifier(
                    "common_icon_level_" + level,
                    "drawable",
                    BaseApp.gContext.getPackageName()
            );
            // With no drawable, the placeholder is removed and no space is appended, which leaves
            // the builder as it was.
            if (resId <= 0) {
                builder.delete(start, end);
                return;
            }

            UrlImageSpan span = new UrlImageSpan(BaseApp.gContext, resId);
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(" ");
        }
    }


}
