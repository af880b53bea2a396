/*
 * Draws its image as a rounded rectangle with an optional colored border around it. Every image
 * setter turns the new image into a bitmap, then updateShapes rebuilds two shape drawables from
 * that bitmap, the view size, the radius and the border width. onDraw paints the border shape
 * first and then the image shape, inset by the border width. The radius, border color and border
 * width setters, and size changes, also rerun updateShapes.
 */
package com.jalredor.viewpager.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalredor.viewpager.R;

/**
 * ImageView子类，设置了圆角边框和颜色
 */

public class CircleImageView extends ImageView {
	/**
	 * Default used only by the single-argument constructor; the XML constructor reads the color
	 * with a default of 0.
	 */
	private int borderColor = 0xff0000ff;
	private int borderWidth;
	private float circleRadius;

	private Bitmap bitmap;
	private ShapeDrawable imageDrawable;
	private ShapeDrawable borderDrawable;
	private boolean circle;
	private static int placeholderResId = R.drawable.defulat_pic_long;

	public CircleImageView(Context context) {
		super(context);
		circleRadius = getResources().getDimensionPixelSize(R.dimen.circle_image_view_circle_radius);
		setCircleRadiu( circleRadius);
		setBorderColor(borderColor);
		setBorderWidth(borderWidth);
	}
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		// Attributes missing from the XML give a radius, color and border width of 0.
		circleRadius = mTypedArray.getDimensionPixelOffset(R.styleable.CircleImageView_circle_radiu,0);
		borderColor = mTypedArray.getColor(R.styleable.CircleImageView_border_color,0);
		borderWidth = (int) mTypedArray.getDimension(R.styleable.CircleImageView_border_width, 0);
		mTypedArray.recycle();

		setCircleRadiu(circleRadius);
		setBorderColor(borderColor);
		setBorderWidth(borderWidth);
	}
	private Bitmap drawableToBitmap(Drawable mDrawable) {
		Bitmap result = null;
		if (mDrawable == null) {
			return null;
		} else if (mDrawable instanceof NinePatchDrawable) {
			// 点九图不做圆角处理，显示默认背景
			setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Nine-patch images are not rounded: the placeholder is shown as background, and the
			// null bitmap makes onDraw fall back to plain ImageView drawing.
			setBackgroundResource(placeholderResId);
			return null;
		}
		setScaleType(ImageView.ScaleType.FIT_XY);
		if (mDrawable instanceof TransitionDrawable) {
			// Uses the transition's second layer, its end image; if that is null, the transition
			// itself is drawn into a bitmap below.
			Drawable realDrawable = ((TransitionDrawable) mDrawable).getDrawable(1);
			if ( realDrawable != null) mDrawable = realDrawable;
		}

		if (mDrawable instanceof BitmapDrawable) {
			result = ((BitmapDrawable) mDrawable).getBitmap();
		} else {
			try {
				if (mDrawable instanceof ColorDrawable) {
					// A color has no intrinsic size, so a 10x10 bitmap is filled with it and the
					// shader later stretches it to the view.
					result = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
				} else {
					result = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				}
				Canvas mCanvas = new Canvas(result);
				mDrawable.setBounds(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
				mDrawable.draw(mCanvas);
			} catch (Exception e) {
				// createBitmap throws for a width or height of 0 or less, as for drawables with no
				// intrinsic size (-1), and the view then has no bitmap.
				result = null;
			}
		}
		return result;
	}

	private void updateShapes() {
		// Without a usable bitmap the image shape is dropped and onDraw uses plain ImageView
		// drawing.
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			imageDrawable = null;
			return;
		}
		if (circle) {
			// Circle mode only gets a radius for a laid-out square view; otherwise the corners
			// stay square.
			if ((getWidth() != 0 && getHeight() != 0 && (getWidth() == getHeight()))) {
				circleRadius = getWidth();
			} else {
				circleRadius = 0;
			}
		}
		if (borderWidth != 0) {
			// The border's outer corners get the image radius plus the border width, e.g. radius
			// 10 and width 4 give 14; a radius of 0 keeps them square.
			final float radiusOrigin = circleRadius != 0 ? (circleRadius + borderWidth) : 0;
			float[] value = new float[]{radiusOrigin, radiusOrigin, radiusOrigin, radiusOrigin, radiusOrigin, radiusOrigin, radiusOrigin, radiusOrigin};
			RoundRectShape outerRoundRectShape = new RoundRectShape(value, null, null);
			borderDrawable = new ShapeDrawable(outerRoundRectShape);
			borderDrawable.getPaint().setColor(borderColor);
			borderDrawable.getPaint().setAntiAlias(true);
			borderDrawable.setBounds(0, 0, getWidth(), getHeight());
		}
		final float radius = circleRadius;
		float[] value = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
		// The image area is the view less the border on each side, e.g. a 200x100 view with border
		// 4 gives 192x92.
		int imageWidth = (int) (getWidth() - (borderWidth << 1));
		int imageHeight = (int) (getHeight() - (borderWidth << 1));
		RoundRectShape innerRoundRectShape = new RoundRectShape(value, null, null);
		imageDrawable = new ShapeDrawable(innerRoundRectShape);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imageDrawable.getPaint().setShader(shader);
		/**
		 *  这里注意要设置大小，不然不显示
		 */
		imageDrawable.setBounds(0, 0, imageWidth, imageHeight);
		if (getWidth() != 0 && getHeight() != 0) {
			Matrix shaderMatrix = new Matrix();
			// Scales the bitmap onto the image area, e.g. a 96x46 bitmap on 192x92 gives a scale
			// of 2 by 2; skipped before layout, while the size is 0.
			float scaleWidth = ((float) imageWidth) / bitmap.getWidth();
			float scaleHeight = ((float) imageHeight) / bitmap.getHeight();
			shaderMatrix.setScale(scaleWidth, scaleHeight);
			shader.setLocalMatrix(shaderMatrix);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null || getDrawable().getIntrinsicWidth() == 0 || getDrawable().getIntrinsicHeight() == 0) {
			return;
		}
		// Draw border
		if (borderDrawable != null) {
			borderDrawable.draw(canvas);
		}

		// Draw image
		if (imageDrawable != null) {
			canvas.save();
			// 移动画布画图片，这样图片也在中间
			canvas.translate(borderWidth, borderWidth);
			imageDrawable.draw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateShapes();
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		updateShapes();
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		updateShapes();
	}

	public void setCircle(boolean setToCircle) {
		// Does not rebuild shapes; the flag takes effect at the next updateShapes.
		this.circle = setToCircle;
	}

	public void setCircleRadiu(float radiu) {
		// -1 turns on circle mode, where updateShapes derives the radius from the view size; any
		// other value is used as a fixed radius.
		if (radiu == -1) {
			this.circle = true;
			radiu = 0;
		} else {
			this.circle = false;
		}
		this.circleRadius = radiu;
		updateShapes();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;
		updateShapes();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		this.bitmap = drawableToBitmap(drawable);
		updateShapes();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		this.bitmap = drawableToBitmap(getDrawable());
		updateShapes();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		this.bitmap = drawableToBitmap(getDrawable());
		updateShapes();
	}

}
