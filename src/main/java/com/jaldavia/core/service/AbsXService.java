/*
 * Base for pluggable services that tracks a class key, a Bundle of arguments, a started flag and a
 * dependency count adjusted by retain and release. onStart registers the instance with CoreUtils
 * and onStop unregisters it, so a subclass that overrides either must call through to keep that
 * pairing. dispatchEvent sends events through a replaceable dispatcher that defaults to
 * CoreUtils.send.
 */
package com.jaldavia.core.service;

import android.os.Bundle;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbsXService implements IXService {
    protected int INVALID_INT;
    private Bundle mArguments;
    private int mDependCount;
    private IXEventDispatcher mEventSender;
    private Class<?> mKey;
    /**
     * An AtomicBoolean, so isStarted and setStarted read and write the flag atomically.
     */
    private AtomicBoolean mStart;

    public AbsXService() {
        this.INVALID_INT = -1;
        this.mDependCount = 0;
        this.mStart = new AtomicBoolean(false);
        this.mArguments = new Bundle();
    }

    protected void dispatchEvent(Object event) {
        // The default dispatcher is created lazily on first use; passing null to setIEventSender
        // makes the next dispatch create it again.
        if (this.mEventSender == null) {
            // default sender posts events through the core event bus
            this.mEventSender = new IXEventDispatcher() {
                @Override // com.jaldavia.core.service.IXEventDispatcher
                public void dispatch(Object event) {
                    CoreUtils.send(event);
                }
            };
        }
        this.mEventSender.dispatch(event);
    }

    public Bundle getArguments() {
        return this.mArguments;
    }

    public int getDependCount() {
        return this.mDependCount;
    }

    @Override // com.jaldavia.core.service.IXService
    public Class<?> getKey() {
        return this.mKey;
    }

    @Override // com.jaldavia.core.service.IXService
    public boolean isStarted() {
        return this.mStart.get();
    }

    public void onBackground() {
    }

    public void onForeground() {
    }

    @Override // com.jaldavia.core.service.IXService
    public void onStart(IXService... services) {
        CoreUtils.register(this);
    }

    public void onStop() {
        CoreUtils.unregister(this);
    }

    @Override // com.jaldavia.core.service.IXService
    public void release() {
        // Pairs with retain; each call moves the count by exactly one and logs the value after the
        // change.
        this.mDependCount--;
        L.debug(this, "release %d", this.mDependCount);
    }

    @Override // com.jaldavia.core.service.IXService
    public void retain() {
        this.mDependCount++;
        L.debug(this, "retain %d", this.mDependCount);
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public void setIEventSender(IXEventDispatcher sender) {
        this.mEventSender = sender;
    }

    @Override // com.jaldavia.core.service.IXService
    public void setKey(Class<?> key) {
        this.mKey = key;
    }

    @Override // com.jaldavia.core.service.IXService
    public void setStarted(boolean start) {
        // Leaves the flag equal to start either way. If it already holds start, the swap fails and
        // nothing changes; for example, setStarted(true) on a started service leaves it true.
        this.mStart.compareAndSet(!start, start);
    }
}
