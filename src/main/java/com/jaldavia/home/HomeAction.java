/*
 * Nested static classes used as typed messages for home-screen actions. Each carries at most one
 * value, set in its constructor, and none has a setter. Classes with empty bodies carry no data,
 * so the type alone identifies the message.
 */
package com.jaldavia.home;

import com.jaldavia.service.api.home.bean.HomeDynamics;

public class HomeAction {
    // 主界面-tab 刷新相关页面
    public static class OnHomePageRefresh {
        private int page = 0;

        public OnHomePageRefresh(int page) {
            this.page = page;
        }
    }

    // 首页-切换 tab
    public static class OnHomePageChange {
        private int page = 0;

        public OnHomePageChange(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

    }

    // 切换国家
    public static class OnHomeCountryChange {
        /**
         * The lone semicolon is an empty member declaration, which Java allows, so instances hold
         * nothing.
         */
        ;
    }

    // 刷新动态
    public static class OnHomeMomentRefresh {
        private int type;

        public OnHomeMomentRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    // 删除评论成功
    public static class OnDeleteCommentSuccess {
        private long commentId;

        /**
         * commentId is a long, the same type OnShareDynamic uses for momentId.
         */
        public OnDeleteCommentSuccess(long commentId) {
            this.commentId = commentId;
        }

        public long getCommentId() {
            return commentId;
        }
    }


    // 动态发布成功
    public static class OnDynamicReleaseSuccess {
        /**
         * Holds the reference passed to the constructor as is; a null argument is stored without a
         * check.
         */
        private HomeDynamics dynamics;

        public OnDynamicReleaseSuccess(HomeDynamics dynamics) {
            this.dynamics = dynamics;
        }

        public HomeDynamics getDynamics() {
            return dynamics;
        }
    }


    // 分享动态
    public static class OnShareDynamic {
        private long momentId;

        public OnShareDynamic(long momentId) {
            this.momentId = momentId;
        }

        public long getMomentId() {
            return momentId;
        }
    }


    // 首页更多动态
    public static class OnMainMomentAction {
        ;
    }

    // 动态置顶
    public static class OnMomentTopAction {

        private int position;

        /**
         * Stored as given; nothing here checks that position lies inside any list.
         */
        public OnMomentTopAction(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }


    // 动态评论成功
    public static class OnMomentCommentChangeSuccess {
        ;
    }

    // 显示评价
    public static class OnShowReviewAction {
        ;
    }


}
