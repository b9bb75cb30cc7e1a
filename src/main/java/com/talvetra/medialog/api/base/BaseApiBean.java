package com.talvetra.medialog.api.base;

/**
 * Base of the beans an API answer is read into.
 */
public class BaseApiBean {
}
