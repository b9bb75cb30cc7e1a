/*
 * Holds one exchange or purchase record as public fields, with boolean helpers that read int
 * flags: give equal to 1, and isLimit, costGolds, costPoints or currentLevel above 0.
 * getPositionType pulls a colour-text type out of the remark text.
 */
package com.base.core.user.bean;

import com.dalvenix.core.log.L;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordsBean implements Serializable {
    public String area;
    public int costGolds;
    public int costPoints;
    public String createTime;
    public int currentLevel;
    public int days;
    public long giftId;
    public int giftLevel;
    public int give;
    public long id;
    public int isLimit;
    public String levelName;
    public String region;
    public String remark;
    public int state;
    public long svipId;
    public int type;
    public long uid;
    public String url;
    /**
     * Parses remark as JSON only when it contains a colon and returns its colorTextType; for
     * example, {"colorTextType":2} gives 2. A null remark or one without a colon gives -1, and bad
     * JSON or a missing key also gives -1 after an info log.
     */
    public int getPositionType() {
        int positionType = -1;
        if (null != remark && remark.contains(":")) {
            try {
                JSONObject object = new JSONObject(remark);
                positionType = object.getInt("colorTextType");
            } catch (JSONException e) {
                L.i("colorTextType error", e);
            }
        }
        return positionType;
    }

    public boolean isGive() {
        return give == 1;
    }

    public boolean isGoldsPay() {
        return costGolds > 0;
    }

    public boolean isLimit() {
        return isLimit > 0;
    }

    public boolean isPointsPay() {
        return costPoints > 0;
    }

    public boolean isSVip() {
        return currentLevel > 0;
    }
}
