package com.jaldavia.family

/**
 * A join application was handled: the application lists reload.
 */
class FamilyRefreshApplicationListEvent
