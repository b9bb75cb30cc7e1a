/*
 * Maps a medal level in the range 1 to 9 to drawable and dimension resource ids. Some methods read
 * fixed arrays indexed by level minus one; others build a drawable name from a prefix plus the
 * level and resolve it with getIdentifier. getLevelIconRes chooses between the daily-level icons
 * and the type-specific arrays, and setIconSize applies the matching dimension to an ImageView
 * inside a LinearLayout. Depending on the method, an out-of-range level yields 0, -1, a clamped
 * level or the first entry.
 */
package com.jaldavia.mobile.meadl;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.core.BaseApp;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

public class MedalLevelUtil {

    /**
     * Nine entries, indexed by level minus one; the array length also sets the upper bound that
     * checkLevel accepts.
     */
    private static final int[] levelDimens = new int[]{
            R.dimen.l, R.dimen.l, R.dimen.q,
            R.dimen.r, R.dimen.t, R.dimen.t,
            R.dimen.z, R.dimen.z, R.dimen.D
    };

    private static final int[] medalIconIds = new int[]{
            R.drawable.Z, R.drawable.a0, R.drawable.b0,
            R.drawable.c0, R.drawable.d0, R.drawable.e0,
            R.drawable.f0, R.drawable.g0, R.drawable.h0
    };

    private static final int[] medalProIconIds = new int[]{
            R.drawable.i0, R.drawable.j0, R.drawable.k0,
            R.drawable.l0, R.drawable.m0, R.drawable.n0,
            R.drawable.o0, R.drawable.p0, R.drawable.q0
    };

    private static final int[] medalVipIconIds = new int[]{
            R.drawable.Q, R.drawable.R, R.drawable.S,
            R.drawable.T, R.drawable.U, R.drawable.V,
            R.drawable.W, R.drawable.X, R.drawable.Y
    };

    /**
     * The valid range is 1 to 9. An out-of-range level is reported through CoreUtils.crashIfDebug,
     * and if that call returns, the caller goes on with the level unchanged.
     */
    private static void checkLevel(int level) {
        if (0 >= level || level > levelDimens.length) {
            CoreUtils.crashIfDebug("level is not exist");
        }
    }

    /**
     * Clamps level into [min, max] and resolves the drawable named format plus level in the app
     * package, where getIdentifier gives 0 if no such drawable exists; e.g. level 12 with range 1
     * to 9 and prefix "common_icon_medal_up_" looks up "common_icon_medal_up_9".
     */
    private static int resolveDrawableInRange(int level, int min, int max, String format) {
        int res = 0;

        if (min > max) {
            CoreUtils.crashIfDebug("Param Error");
        }

        if (level < min) {
            level = min;
        }

        try {
            if (level > max) {
                level = max;
            }
            String name = format + level;
            res = BaseApp.getContext().getResources().getIdentifier(name, "drawable", BaseApp.getContext().getPackageName());
        } catch (Exception e) {
            L.g("MedalLevelUtil", "getHighRes exception: ", e);
        }

        return res;
    }

    /**
     * With min and max both equal to level, the clamp has no effect and the name uses the level as
     * given.
     */
    private static int resolveDrawable(int level, String format) {
        return resolveDrawableInRange(level, level, level, format);
    }

    /**
     * Returns 0 for any level outside 1 to 9.
     */
    public static int getVipIconRes(int level) {
        if (0 < level && level <= medalVipIconIds.length) {
            return medalVipIconIds[level - 1];
        }
        return 0;
    }


    public static int getMedalIconRes(int level) {
        if (0 < level && level <= medalIconIds.length) {
            return medalIconIds[level - 1];
        }
        return 0;
    }

    public static int getSizeDimen(int level) {
        if (0 < level && level <= levelDimens.length) {
            return levelDimens[level - 1];
        }
        // Out-of-range levels, including 0 and negatives, fall back to the level-1 size rather
        // than 0.
        return levelDimens[0];
    }


    /**
     * The level is ignored, so every level gets the same size.
     */
    public static int getFixedSizeDimen(int level) {
        return R.dimen.D;
    }


    public static int getProIconRes(int level) {
        if (0 < level && level <= medalProIconIds.length) {
            return medalProIconIds[level - 1];
        }
        return 0;
    }

    /**
     * Accepts 0 to 5 inclusive and returns -1 outside that range or if the lookup throws; a
     * missing drawable gives 0 from getIdentifier.
     */
    public static int getSeasonRankIcon(int level) {
        if (level < 0 || level > 5) {
            L.f("MedalLevelUtil", "season level is not exist");
            return -1;
        }
        int res = -1;
        try {
            String name = "common_icon_season_rank_medal_" + level;
            res = BaseApp.getContext().getResources().getIdentifier(name, "drawable", BaseApp.getContext().getPackageName());
        } catch (Exception e) {
            L.g("MedalLevelUtil", "season level is not exist: ", e);
        }
        return res;
    }


    public static int getUpMedalIcon(int level) {
        checkLevel(level);
        return resolveDrawable(level, "common_icon_medal_up_");
    }


    /**
     * A positive dailyLevel overrides level and is capped at 9; e.g. dailyLevel 12 with type 2
     * resolves "ic_vip_pro_small_lv_" with 9. Otherwise types 1, 2 and 3 select the medal, pro and
     * vip arrays, and any other type returns 0.
     */
    public static int getLevelIconRes(int level, int dailyLevel, int type) {
        if (dailyLevel > 0) {
            level = dailyLevel;
            level = level > 9 ? 9 : level;
            if (type == 3) {
                return ResUtils.getDrawableId("ic_vip_pro_lv_", level);
            } else {
                return ResUtils.getDrawableId("ic_vip_pro_small_lv_", level);
            }
        }
        if (level > 0) {
            if (type == 1) {
                return getMedalIconRes(level);
            } else if (type == 2) {
                return getProIconRes(level);
            } else if (type == 3) {
                return getVipIconRes(level);
            }
        }
        return 0;
    }

    /**
     * Levels 1 to 10 become Roman numerals; anything else is returned as its decimal string, e.g.
     * 0 gives "0" and 11 gives "11".
     */
    public static String toRomanLevel(int level) {
        switch (level) {
            case 1:
                return "I";
            case 2:
                return "II";
            case 3:
                return "III";
            case 4:
                return "IV";
            case 5:
                return "V";
            case 6:
                return "VI";
            case 7:
                return "VII";
            case 8:
                return "VIII";
            case 9:
                return "IX";
            case 10:
                return "X";
            default:
                return String.valueOf(level);
        }
    }

    /**
     * 等级大于等于7或普通日常榜大于等于7
     *
     * @param levle
     * @param dailyLevel
     * @return
     */
    public static boolean isHighLevel(int levle, int dailyLevel) {
        return levle >= 7 || dailyLevel >= 7;
    }

    /**
     * A positive dailyLevel selects the fixed size; otherwise a positive level selects its
     * per-level size.
     */
    public static void setIconSize(int levle, int dailyLevel, ImageView imageView) {
        int resSize = 0;
        if (dailyLevel > 0) {
            resSize = MedalLevelUtil.getFixedSizeDimen(levle);
        } else if (levle > 0) {
            resSize = MedalLevelUtil.getSizeDimen(levle);
        }
        // Both levels at or below zero leave resSize at 0, and the view keeps its current size.
        if (resSize == 0) {
            return;
        }
        // The cast requires the ImageView to sit in a LinearLayout; getDimension returns pixels,
        // which are truncated to int.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = (int) BaseApp.getContext().getResources().getDimension(resSize);
        lp.height = (int) BaseApp.getContext().getResources().getDimension(resSize);
        imageView.setLayoutParams(lp);
    }
}
