package com.jaldavia.service.api;

/**
 * The data-binding mapper of this module. It owns no data-binding layouts, so it is the same as
 * the video player module's: its only dependency is the base adapters mapper.
 */
public class DataBinderMapperImpl extends com.mobile.videoplayer.DataBinderMapperImpl {
}
