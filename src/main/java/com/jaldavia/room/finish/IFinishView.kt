/*
 * Marker view interface for the live-finish screen; declares no methods.
 */
package com.jaldavia.room.finish

interface IFinishView
