/*
 * Declares an empty final class that has no members.
 */
package com.base.mobile.handler;

public final class HandlerGammaMarker {}
