package com.ixrotra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixrotra.ui.R;

/**
 * ViewFlow 的圆点指示器：每条内容一个圆点，当前位置画实心点，滑动时跟随移动。
 */
public class CircleFlowIndicator extends View {
	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private float mActiveRadius;
	private float mCircleSeparation;// 相邻圆点圆心间距
	private boolean mCentered;
	private int mFadeOut;// 停止滑动后多少毫秒淡出，0 为不淡出
	private ViewFlow mViewFlow;
	private float mPosition;// 当前位置，滑动中带小数

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * getResources().getDisplayMetrics().density);
		mActiveRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, mRadius);
		mCircleSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 3 * mRadius);
		mCentered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		mFadeOut = a.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
		setPaint(mPaintActive, a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF),
				a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL));
		setPaint(mPaintInactive, a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x88FFFFFF),
				a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE));
		a.recycle();
	}

	private void setPaint(Paint paint, int color, int type) {
		paint.setColor(color);
		paint.setStyle(type == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	void setViewFlow(ViewFlow viewFlow) {
		mViewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	/** 切换到新位置（圆点数可能随适配器变化） */
	void onSwitched(int position) {
		mPosition = position;
		requestLayout();
		invalidate();
	}

	/** 滑动中的位置；设置了 fadeOut 时先显示再淡出 */
	void onScrolled(float position) {
		mPosition = position;
		invalidate();
		if (mFadeOut > 0) {
			animate().cancel();
			setAlpha(1f);
			animate().alpha(0f).setStartDelay(mFadeOut).setDuration(300);
		}
	}

	private int getCount() {
		return mViewFlow == null ? 0 : mViewFlow.getViewsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxRadius = Math.max(mRadius, mActiveRadius);
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + 2 * maxRadius
				+ Math.max(0, getCount() - 1) * mCircleSeparation);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * maxRadius);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count <= 0) {
			return;
		}
		float maxRadius = Math.max(mRadius, mActiveRadius);
		float left = getPaddingLeft() + maxRadius;
		if (mCentered) {
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * maxRadius - (count - 1) * mCircleSeparation) / 2;
		}
		float cy = getPaddingTop() + maxRadius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * mCircleSeparation, cy, mRadius, mPaintInactive);
		}
		canvas.drawCircle(left + (mPosition % count) * mCircleSeparation, cy, mActiveRadius, mPaintActive);
	}
}
