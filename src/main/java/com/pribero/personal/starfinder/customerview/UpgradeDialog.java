/*
 * Centred dialog offering an app upgrade: it shows the newest version and its description from an
 * UpgradeResponse and, on confirm, closes and hands the download address to the listener.
 * setUpgradeResponse must be called before the view is bound. Without a response or its datas, the
 * view stays as inflated and neither button gets a click handler.
 */
package com.pribero.personal.starfinder.customerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.homeview.BaseDialog;

import stars.weiying.com.download.entry.UpgradeResponse;

public final class UpgradeDialog extends BaseDialog {

	private UpgradeConfirmListener confirmListener;

	private UpgradeResponse upgradeResponse;


	public UpgradeDialog(Context context) {
		super(context);
	}

	@Override
	public final View inflateView() {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delect_address, null);
		this.getWindow().setContentView(dialogView);
		this.getWindow().setGravity(Gravity.CENTER);

		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		// Four fifths of the screen width, e.g. 1080 px gives 4320 / 5 = 864 px.
		p.width = (AspectLayoutHelper.getScreenWidth(getContext()) << 2) / 5;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(p);

		return dialogView;
	}

	/**
	 * Returns the dialog as BaseDialog for chaining; the argument must be an UpgradeResponse or
	 * the cast throws.
	 */
	public final BaseDialog setUpgradeResponse(Object requestBean) {
		upgradeResponse = (UpgradeResponse) requestBean;
		return this;
	}

	@Override
	public final void bindView(View view) {

		// Declared final so the confirm click handler below can read it.
		final UpgradeResponse.DatasBean datas = upgradeResponse != null ? upgradeResponse.getDatas() : null;

		// getNewest() is read without a null check inside, so a response with datas must also
		// carry the newest entry.
		if (upgradeResponse != null && datas != null) {
			TextView title = view.findViewById(R.id.tv_dialog_title);
			TextView subTitle = view.findViewById(R.id.sub_title);
			Button btnCancel = view.findViewById(R.id.btn_cancel);
			Button btnSure = view.findViewById(R.id.btn_sure);
			subTitle.setVisibility(View.VISIBLE);
			// Title and description are replaced only when present; otherwise the layout's own
			// text stays.
			if (datas.getNewest().getAppversion() != null)
				title.setText("检测到新版本v" + datas.getNewest().getAppversion());
			if (datas.getNewest().getDescription() != null)
				subTitle.setText(datas.getNewest().getDescription());

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			btnSure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes before notifying, passing true and the Android download address.
					dismiss();
					if (confirmListener != null) confirmListener.onSureBtnClicked(true, datas.getNewest().getAndroidaddress());
				}
			});
		}
	}

	public interface UpgradeConfirmListener {
		void onSureBtnClicked(boolean sure, String url);
	}

	/**
	 * Replaces any earlier listener; with null, the confirm button only closes the dialog.
	 */
	public final void setConfirmListener(UpgradeConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
}
