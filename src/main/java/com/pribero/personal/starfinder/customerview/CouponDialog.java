/*
 * Shows a centred coupon dialog in one of two layouts, picked by the request's type. Type 1 lets
 * the user type a code that is checked against the server, and type 2 shows a discount condition
 * with a link to more coupons. setCouponRequest must run before inflateView and bindView, since
 * both read the request's type without a null check. On confirm in type 1, the code is written
 * into the request and sent through DataManager, and the reply is handled on the main thread. An
 * unusable code sets a tip and shakes the dialog, while a usable one closes it and hands the
 * amounts to the listener.
 */
package com.pribero.personal.starfinder.customerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.CouponRequestBean;
import com.pribero.personal.starfinder.data.entry.CouponResponse;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.view.homeview.BaseDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CouponDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Receives the outcome; when null, a valid code still closes the dialog but nothing is
	 * reported.
	 */
	private CouponConfirmListener confirmListener;

	/**
	 * Set by setCouponRequest; its type chooses layout and click behaviour, and in type 1 it
	 * carries the typed code to the server.
	 */
	private CouponRequestBean couponRequest;

	/**
	 * Bound only in the code-entry path of bindView, so only type 1 clicks read it.
	 */
	private EditText codeInput;
	/**
	 * Bound only for type 2.
	 */
	private TextView discountText;
	private TextView inputTips;

	/**
	 * Holds the latest coupon check so onDetachedFromWindow can cancel it; each confirm replaces
	 * it with the newest request.
	 */
	private Subscription subscription;
	/**
	 * Kept so the reply callbacks can shake the whole dialog, not just one field.
	 */
	private View rootView;

	public CouponDialog(Context context) {
		super(context);
	}

	@Override
	public final View inflateView() {
		// Type 1 gets the code-entry layout, every other type the discount layout.
		View dialogView = LayoutInflater.from(context).inflate(couponRequest.getType() == 1 ? R.layout.discount_coupon_dialog : R.layout.discount_coupon_dialog2, null);
		this.getWindow().setContentView(dialogView);
		this.getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = this.getWindow().getAttributes();

		// Width is the screen width minus a fixed margin dimension, e.g. a 1080 px screen with a
		// 200 px margin gives 880 px.
		p.width = AspectLayoutHelper.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.m87dp);
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(p);

		return dialogView;

	}

	/**
	 * Returns the dialog as BaseDialog so calls can be chained; the argument must be a
	 * CouponRequestBean or the cast throws ClassCastException.
	 */
	public final BaseDialog setCouponRequest(Object requestBean) {
		couponRequest = (CouponRequestBean) requestBean;
		return this;
	}

	@Override
	public final void bindView(View view) {
		rootView = view;
		TextView confirmBtn = view.findViewById(R.id.tv_confirm);
		FrameLayout closeBtn = view.findViewById(R.id.close_dialog);

		// Each branch looks up only the ids of its own layout, so the layout inflateView picked
		// must hold them.
		if (couponRequest.getType() == 2) {
			TextView moreCoupon = view.findViewById(R.id.more_coupon);
			discountText = view.findViewById(R.id.tv_discount);
			discountText.setText(couponRequest.getDiscountCondition());
			moreCoupon.setOnClickListener(this);
		} else {
			ImageView clearCode = view.findViewById(R.id.clear_code);
			codeInput = view.findViewById(R.id.et_code);
			inputTips = view.findViewById(R.id.input_tips);
			clearCode.setOnClickListener(this);
		}

		confirmBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
			case R.id.more_coupon:
				if (confirmListener != null) {
					// Forwards the tap to the owner without closing this dialog.
					confirmListener.onMoreCouponClicked(false, "");
				}
				break;
			case R.id.clear_code:
				// Empties the field but leaves any earlier tip text showing.
				codeInput.setText(null);
				break;
			case R.id.tv_confirm:
				if (couponRequest.getType() == 1) {
					// The typed code is stored into the request object passed to setCouponRequest,
					// so that same object, now carrying the code, is what gets sent.
					couponRequest.setSerial_number(codeInput.getText().toString());
					// The request runs on the IO scheduler and its callbacks come back on the main
					// thread, which lets onNext and onError change views directly.
					subscription = DataManager.getInstance()
							.getCoupon(couponRequest)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new DefaultFilterSubscriber() {
								@Override
								public void onError(Throwable e) {
									// Runs the base subscriber's error handling first, then adds
									// local feedback.
									super.onError(e);
									// show the tip and shake the dialog
									inputTips.setText("");
									Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
									rootView.startAnimation(shake);
								}

								@Override
								public void onNext(Object o) {
									CouponResponse couponResponse = (CouponResponse) o;
									// Only a 200 reply means the server recognised the code; the
									// coupon's own status then decides whether it can be used.
									if (couponResponse.getStatus() == 200) {
										//1:下架   2:已使用  3:过期
										if (couponResponse.getDatas().getStatus() == 1) {//下架
											inputTips.setText("优惠券已下架");
											Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
											rootView.startAnimation(shake);
										} else if (couponResponse.getDatas().getStatus() == 2) {//已使用
											inputTips.setText("优惠券码已使用");
											Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
											rootView.startAnimation(shake);
										} else if (couponResponse.getDatas().getStatus() == 3) {//过期
											inputTips.setText("优惠券码已过期");
											Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
											rootView.startAnimation(shake);
										} else {//有效
											// closed first: the listener shows this dialog again as type 2
											dismiss();
											// Reports true with the order threshold and discount
											// amount from the reply, plus the code as currently
											// typed.
											if (confirmListener != null) {
												confirmListener.onCodeConfirmed(true,
														couponResponse.getDatas().getMin_order_amount(),
														couponResponse.getDatas().getDiscount_amount(),
														codeInput.getText().toString());
											}
										}
									} else {
										// Any reply status other than 200 is treated as an invalid
										// code.
										inputTips.setText("无效优惠券码");
										Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
										rootView.startAnimation(shake);
									}
								}
							});
				} else {
					// In the discount layout, confirm only closes the dialog.
					dismiss();
				}
				break;
			case R.id.close_dialog:
				dismiss();
				break;
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels an unfinished coupon check so its callbacks stop touching this dialog's views
		// once it has left the window.
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}

	/**
	 * Callbacks to the dialog's owner: one for a code the server accepted, one for the more-coupon
	 * link.
	 */
	public interface CouponConfirmListener {
		void onCodeConfirmed(boolean isCodeAvailable, double oriPrice, double subtractValue, String code);

		void onMoreCouponClicked(boolean isMoreCoupon, String coupon);
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public final void setOnCodeConfirmedListener(CouponConfirmListener listener) {
		this.confirmListener = listener;
	}
}
