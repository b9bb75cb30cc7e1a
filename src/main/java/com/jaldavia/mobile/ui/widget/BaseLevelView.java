/*
 * Shows a charm icon, an experience icon and an SVIP label side by side, each hidden when its
 * level is not positive. The level icons are looked up by name as drawables, so each level needs a
 * matching drawable resource.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.svip.SvipLabelView;

/**
 * Description: 通用的等级显示控件，包括魅力、经验和SVIP
 */
public class BaseLevelView extends LinearLayout {
    private Context context;

    ImageView charmIcon;
    ImageView experIcon;
    private SvipLabelView svipLabel;

    public BaseLevelView(Context context) {
        this(context, null);
    }

    public BaseLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The layout is inflated into this view itself, so the three children found below are
        // direct parts of it.
        View v = LayoutInflater.from(context).inflate(R.layout.D0, this);

        charmIcon = v.findViewById(R.id.u);
        experIcon = v.findViewById(R.id.q3);
        svipLabel = v.findViewById(R.id.I8);

        // 减小文字尺寸
        svipLabel.setTextSize(8);
    }

    /**
     * 显示SVIP标签
     *
     * @param level 标签等级
     * @param info  标签信息
     */
    public void showLevelLabel(int level, String info) {
        // Any level of 0 or below hides the label instead of passing it to showLevel.
        if (level > 0) {
            svipLabel.setVisibility(VISIBLE);
            svipLabel.showLevel(level, info);
        } else {
            svipLabel.setVisibility(GONE);
        }
    }

    /**
     * 获取魅力图标视图
     *
     * @return 魅力图标视图
     */
    public ImageView getCharmLevel() {
        return charmIcon;
    }

    /**
     * 获取经验等级图标视图
     *
     * @return 经验等级图标视图
     */
    public ImageView getExperLevel() {
        return experIcon;
    }

    /**
     * Levels below 1 hide the icon, and levels above 100 are drawn with the level-100 icon.
     */
    public void setCharmLevel(int charmLevel) {
        if (charmLevel < 1) {
            charmIcon.setVisibility(GONE);
        } else {
            if (charmLevel >= 100)
                charmLevel = 100;

            charmIcon.setVisibility(VISIBLE);
            // For level 37 this looks up the drawable "common_icon_charm_37"; getIdentifier
            // returns 0 when no such drawable exists.
            String iconName = "common_icon_charm_" + charmLevel;
            int id = getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            charmIcon.setBackgroundResource(id);
        }
    }

    public void setExperLevel(int experLevel) {
        // Levels of 0 or below hide the icon, and values above 220 are drawn with the level-220
        // icon.
        if (experLevel <= 0) {
            experIcon.setVisibility(GONE);
        } else {
            if (experLevel > 220)
                experLevel = 220;
            experIcon.setVisibility(VISIBLE);

            // Any exception from the lookup or from setting the background is swallowed, leaving
            // the icon visible with its previous background.
            try {
                String iconName = "common_icon_level_" + experLevel;
                int id = getResources().getIdentifier(iconName, "drawable", context.getPackageName());
                experIcon.setBackgroundResource(id);
            } catch (Exception e) {
            }
        }
    }
}
