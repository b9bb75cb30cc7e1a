/*
 * Defines notification event classes: OnCommitLog carries nothing, while OnAppConfigChange wraps
 * the Json given to its constructor.
 */
package com.base.core.im.notification;

import com.dalvenix.core.util.Json;

public class NotificationEvent {
    public static class OnCommitLog {

    }

    public static class OnAppConfigChange {
        private Json json;

        public OnAppConfigChange(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

}
