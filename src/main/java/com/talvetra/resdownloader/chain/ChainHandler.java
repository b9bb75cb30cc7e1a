/*
 * Abstract base for one step of a handler chain: subclasses implement execute on a
 * DynamicResourceItem and return whether it succeeded. Each instance holds a fixed name, an int
 * priority that starts at 1, and a model and progress callback that the owner supplies through
 * setters. Errors go to the model through reportError and reportException, so setModel must be
 * called before either is used. getCallback may return null, so subclasses check it before
 * reporting progress.
 */
package com.talvetra.resdownloader.chain;

import com.talvetra.resdownloader.DynamicResourceItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 单个节点模型
 * <p>
 * - base抽象类，请继承处理
 */
public abstract class ChainHandler {

    @Gravity
    private int priority = 1;
    private final String name;
    private ChainModel model;
    private ChainCallback callback;

    protected ChainCallback getCallback() {
        return callback;
    }

    public ChainHandler(final String name) {
        this.name = name;
    }

    public ChainModel getModel() {
        return model;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public void setCallback(ChainCallback callback) {
        this.callback = callback;
    }

    public void setModel(final ChainModel model) {
        this.model = model;
    }

    public void reportError(final int errCode, final String err) {
        model.e(errCode, err);
    }

    public void reportException(final int errCode, final Exception exception) {
        model.d(errCode, exception);
    }

    public void setPriority(@Gravity final int priority) {
        this.priority = priority;
    }

    /**
     * 处理入口
     *
     * @param item 资源项
     * @return 成功或失败
     */
    public abstract boolean execute(final DynamicResourceItem item);

    public interface ChainCallback {
        /**
         * 处理进度
         *
         * @param progress 进度
         * @param speed    速度
         * @param handler  处理器
         */
        void onProgress(float progress, double speed, ChainHandler handler);
    }

    /**
     * With SOURCE retention the marker is discarded at compile time, so it places no limit on
     * priority values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gravity {
    }

}
