/*
 * Passes the item to DynamicResourceUtil.p and, when that returns false, logs
 * Event_Resource_Save_Config with 0 and null. It returns true either way, so this step never
 * reports failure, and it keeps the default priority of 1.
 */
package com.talvetra.resdownloader.chain;

import com.talvetra.resdownloader.DynamicResourceItem;
import com.talvetra.resdownloader.DynamicResourceUtil;
import com.talvetra.resdownloader.log.ResourceLogger;

/**
 * 1.保存config到本地
 */
public class UpdateConfigHandler extends ChainHandler {

    public UpdateConfigHandler() {
        super("UpdateConfigHandler");
    }

    @Override
    public boolean execute(final DynamicResourceItem item) {

        if (!DynamicResourceUtil.p(item)) {
            ResourceLogger.a("Event_Resource_Save_Config", 0, null);
        }

        return true;
    }
}
