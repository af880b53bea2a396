// Stand-in for com.alipay.device.biz.rpc.report.DataReportService (Alipay log-report RPC interface).
package com.alipay.device.biz.rpc.report;

public interface DataReportService {
    String report(String data);
}
