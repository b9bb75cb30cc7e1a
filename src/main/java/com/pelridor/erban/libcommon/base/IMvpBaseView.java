package com.pelridor.erban.libcommon.base;

/**
 * The view side of a presenter pair. Screens extend it with their own callbacks.
 */
public interface IMvpBaseView {
}
