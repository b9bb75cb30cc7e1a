package com.galravan.beauty.model.datamode

/**
 * How a frame's source data is laid out, as handed to the render module with each frame.
 */
abstract class AbsSourceDataMode
