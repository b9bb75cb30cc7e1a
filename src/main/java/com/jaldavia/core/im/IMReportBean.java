/*
 * Parses an IM report message into a ReportData holding an error number, an error message and two
 * Json payloads. Either constructor builds it once, from the msgJson that the IMMsgBean superclass
 * keeps.
 */
package com.jaldavia.core.im;

import com.dalvenix.core.util.Json;

public class IMReportBean extends IMMsgBean {
    private ReportData reportData;

    public class ReportData {
        public Json data;
        public Json errdata;
        public int errno;
        public String errmsg;

        /**
         * A null json leaves errno at 0 and the other three fields null instead of failing.
         */
        public ReportData(Json json) {
            if (json != null) {
                this.errno = json.getInt("errno");
                this.errmsg = json.getString("errmsg");
                this.errdata = json.getJson("errdata");
                this.data = json.getJson("data");
            }
        }
    }

    public IMReportBean(String content) {
        super(content);
        // This must run after super(content), because it reads msgJson as the superclass
        // constructor left it.
        this.reportData = new ReportData(this.msgJson);
    }

    public IMReportBean(Json json) {
        super(json);
        this.reportData = new ReportData(this.msgJson);
    }

    public ReportData getReportData() {
        return this.reportData;
    }
}
