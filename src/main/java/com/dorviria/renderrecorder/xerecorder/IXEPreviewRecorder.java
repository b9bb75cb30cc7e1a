/*
 * An empty interface that declares no methods, implemented by XEPreviewRecorder.
 */
package com.dorviria.renderrecorder.xerecorder;

public interface IXEPreviewRecorder {
}
