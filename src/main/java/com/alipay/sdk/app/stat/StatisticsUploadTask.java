/*
 * Sends one statistics record through StatisticsRequest on a background thread, after first
 * retrying any record an earlier failed send left in preferences.
 */
package com.alipay.sdk.app.stat;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.net.request.StatisticsRequest;
import com.alipay.sdk.util.PreferenceUtils;

import java.io.IOException;

final class StatisticsUploadTask implements Runnable {
	private Context context;
	private String statisticsRecord;

	StatisticsUploadTask(Context context, String statisticsRecord) {
		this.context = context;
		this.statisticsRecord = statisticsRecord;
	}

	public final void run() {
		StatisticsRequest httpClient = new StatisticsRequest();
		try {
			String legacyStatisticsRecord = PreferenceUtils.getString(this.context, "alipay_cashier_statistic_record", null);
			// The saved record is removed only when its send returns non-null; any failure leaves
			// it for a later run.
			if ((!TextUtils.isEmpty(legacyStatisticsRecord))
					&& (httpClient.send(this.context, legacyStatisticsRecord) != null)) {
				PreferenceUtils.remove(this.context,
						"alipay_cashier_statistic_record");
			}
		} catch (Throwable e) {
		}
		try {
			// An empty record, which CashierStatistics passes when no errors were logged, is not
			// sent.
			if (!TextUtils.isEmpty(this.statisticsRecord)) {
				// If this send throws IOException, the record is saved under the same key and
				// replaces any older record still stored there.
				httpClient.send(this.context, this.statisticsRecord);
			}
		} catch (IOException ioException) {
			// keep the record so that the next run can send it again
			PreferenceUtils.putString(this.context,
					"alipay_cashier_statistic_record", this.statisticsRecord);
		} catch (Throwable e) {
		}
	}
}
