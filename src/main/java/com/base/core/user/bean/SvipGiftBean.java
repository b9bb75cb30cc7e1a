/*
 * Describes one reward item with its price, validity window, quantities, selection state and
 * optional colour data. Fields are mostly public and read directly. Helpers turn integer flags
 * into booleans, parse showColorJson into int colours on demand, and track selection through the
 * private isSelect field.
 */
package com.base.core.user.bean;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 开通VIP页面给用户的赠送礼物
 */
public class SvipGiftBean implements Serializable {

	public static final int TYPE_CUSTOM_ROOM_BG = 10;

	public static final int STATE_UNSELECTED = 0;
	public static final int STATE_SELECTED = 1;


	public String levelName;
	public int miniLevel;
	public long giftId;
	public long id;
	public String giftName;
	public String region;
	public String url;

	/**
	 * Starting at -1 keeps an unset value apart from 0; buyWay below uses the same default.
	 */
	public int showType = -1;

	public String endedAt;
	public String startedAt;
	public int state;

	public int quantity;
	// 代表是否送出去礼物了  1 送了
	public int give;
	public String description;
	public int roomType;
	public int roomTypeV2;
	public String vggUrl;
	public String mpFourUrl;
	public int sort;
	// 0: 取消选择  1：选中
	private int isSelect = 0;
	public String giveAwayUid;
	public int isLimit;

	// 礼物可用数量
	public int exchangedQuantity;
	public int validQuantity;

	public int playType;

	// 0是金币  1是砖石
	public int payType = -1;

	public int points;
	public int golds;

	public int buyWay = -1;
	//天数
	public int days;

	//是否显示颜色  1是显示
	public int showColorType;
	public int showColorDirect;

	public String showColorJson;

    public List<ShowColorItem> colorItems;

    public int colorTextType;

	public int type;

	public int positionType;

	/**
	 * Parses showColorJson on every call and never fills the colorItems field. A null string gives
	 * null, and an empty list gives a zero-length array. Any exception from parsing or from
	 * parseColor is logged and makes the whole result null. Two items yield int[2] in list order.
	 */
	public int[] getColors() {
		int[] colors = null;
		if (showColorJson != null) {
			try {
				List<ShowColorItem> colorItems = JsonParserUtil.parseList(showColorJson, ShowColorItem.class);
				colors = new int[colorItems.size()];
				for (int i = 0, size = colorItems.size(); i < size; i++) {
					colors[i] = colorItems.get(i).parseColor();
				}
			} catch (Exception e) {
				L.i("error", e);
				return null;
			}

		}
		return colors;
	}

	public boolean isGive() {
		// Any positive give counts, not only 1.
		return give > 0;
	}

	public boolean isLimit() {
		return isLimit > 0;
	}

	// 主要是判断开通的支付方式
	public boolean isUseGolds() {
		return golds > 0;
	}

	// 判断是否可以开通   0：不可以
	public boolean isUsePoints() {
		return points > 0;
	}

	public boolean isUsePointsOrGolds() {
		return isUsePoints() && isUseGolds();
	}

	public boolean isNickIdColor() {
		return type == 37;
	}

	public boolean isSelected() {
		// Only exactly 1 counts; isSelect changes through selected() and unSelected() alone.
		return isSelect == 1;
	}

	public void unSelected() {
		this.isSelect = 0;
	}

	public void selected() {
		this.isSelect = 1;
	}
}
