// Stand-in for the Alipay SDK's statistics upload request. The statistics server cannot be reached from here, so a
// send fails with an IOException and the caller keeps the record for a later run.
package com.alipay.sdk.net.request;

import android.content.Context;

import java.io.IOException;

public class StatisticsRequest {
    public String send(Context context, String record) throws IOException {
        throw new IOException("statistics server not available");
    }
}
