/*
 * Stateless marker class with no fields; separate instances never compare equal.
 */
package com.jaldavia.service.api.im

class IMRefreshRecentContactEvent
