/*
 * Public interface that declares no methods.
 */
package com.talvetra.baseutil;

public interface IjkLibLoader {
}
