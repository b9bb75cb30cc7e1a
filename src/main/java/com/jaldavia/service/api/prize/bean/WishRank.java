/*
 * Holds the wish ranking as a list of entries, each with the avatar, nick and gender to show.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wish game's ranking, best first.
 */
public class WishRank implements Serializable {
    /**
     * It has no setter and no initializer, so getRankList returns null until the field is filled
     * by other means.
     */
    private List<RankListBean> rankList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public static class RankListBean implements Serializable {
        private String avatar;
        private String nick;
        private int gender;

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public int getGender() {
            return gender;
        }
    }
}
