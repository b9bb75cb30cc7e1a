/*
 * Declares an IInfoFromUpStream implementation whose body adds no fields or methods.
 */
package com.talvetra.medialog;

public class SimpleInfoFromUpStream implements IInfoFromUpStream {
}
