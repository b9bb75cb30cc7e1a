/*
 * Carries no data, so an instance only serves as a bare signal.
 */
package com.base.core.im.notification

class OnCommitLog
