/*
 * Holds a fixed set of report arguments in public final fields and, on click, passes them on to
 * MomentReportHelper's companion method.
 */
package com.jaldavia.mobile.report;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.erban.libcommon.widget.ButtonItem;

/**
 * Captures every report argument at construction, so a button click can pass them unchanged to
 * MomentReportHelper.openCommentReportFromItem (the comment report item's click).
 */
public final class ReportClickListener implements ButtonItem.OnClickListener {

    public final MomentReportHelper reportHelper;

    public final FragmentActivity activity;

    public final long reportedUserId;

    public final long momentId;

    public final int reportType;

    public final long roomId;

    public final long targetUid;

    public final String reportReason;

    public final String reportContent;

    public final String reportExtra;

    /**
     * Stores each argument as given, with no checks. Null or zero values reach the report helper
     * unchanged.
     */
    public ReportClickListener(MomentReportHelper reportHelper, FragmentActivity activity, long reportedUserId, long momentId, int reportType, long roomId, long targetUid, String reportReason, String reportContent, String reportExtra) {
        this.reportHelper = reportHelper;
        this.activity = activity;
        this.reportedUserId = reportedUserId;
        this.momentId = momentId;
        this.reportType = reportType;
        this.roomId = roomId;
        this.targetUid = targetUid;
        this.reportReason = reportReason;
        this.reportContent = reportContent;
        this.reportExtra = reportExtra;
    }

    @Override // com.pelridor.erban.libcommon.widget.ButtonItem.OnClickListener
    public final void onClick() {
        // The arguments are passed in the same order as the fields: helper, activity,
        // reportedUserId, momentId, reportType, roomId, targetUid, then the three strings. Several
        // of them are longs, so swapping two of them still compiles but sends the wrong ids.
        MomentReportHelper.Companion.openCommentReportFromItem(this.reportHelper, this.activity, this.reportedUserId, this.momentId, this.reportType, this.roomId, this.targetUid, this.reportReason, this.reportContent, this.reportExtra);
    }
}
