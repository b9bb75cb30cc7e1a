/*
 * Declares four enum constants that carry no fields or methods.
 */
package com.base.mobile.matrix;

public enum MatrixEnum {
    clicfg_matrix_trace_fps_time_slice,
    clicfg_matrix_trace_fps_report_threshold,
    clicfg_matrix_resource_detect_interval_millis,
    clicfg_matrix_resource_max_detect_times,
}
