/*
 * Draws two filled sine waves along the bottom of the view and scrolls them sideways at different
 * speeds. onSizeChanged samples one full sine period across the view width into a table. Each
 * onDraw rotates that table by each wave's offset into its own array, draws one vertical line per
 * pixel column from the wave surface to the bottom, and advances both offsets. While canRun is
 * set, each frame schedules the next one 40 ms later; start sets the flag and posts the first
 * frame, and stop clears it.
 */
package cn.braterio.app.module.live.topics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class DoubleWaveView extends View 
{
	// 正弦周期系数，一个周期占满view总宽度
	private float mCycleFactorW;
	//振幅
	private static final float STRETCH_FACTOR_A = 40;
	/**
	 * Added to every sample and, multiplied by 7, lifts both waves 35 px off the bottom.
	 */
	private static final int OFFSET_Y = 5;
	//位移x轴的速度(正负控制方向是向左，还是向右)
	private static final int TRANSLATE_X_SPEED_ONE = 4;
	/**
	 * The second wave moves 2 px per frame against 4 for the first, so the two drift apart.
	 */
	private static final int TRANSLATE_X_SPEED_TWO = 2;
	/**
	 * One sample per pixel column, so its length equals the view width.
	 */
	private float[] mYPositions;
	/**
	 * Rotated copies of the sample table for each wave, rebuilt every frame.
	 */
	private float[] mResetOneYPositions;
	private float[] mResetTwoYPositions;
	private int mXOffsetSpeedOne = TRANSLATE_X_SPEED_ONE;
	private int mXOffsetSpeedTwo = TRANSLATE_X_SPEED_TWO;
	// 波纹一的偏移量
	private int mXOneOffset;
	// 波纹二的偏移量
	private int mXTwoOffset;
	/**
	 * This colour carries a partial alpha prefix; the second colour has none and is opaque.
	 */
	private static final int WAVE_PAINT_COLOR_1 = Color.parseColor("#80eff1f1");

	private static final int WAVE_PAINT_COLOR_2 = Color.parseColor("#eff1f1");

	private int mTotalWidth;
	private int mTotalHeight;

	private Paint mWavePaintOne = new Paint();
	private Paint mWavePaintTwo = new Paint();
	private DrawFilter mDrawFilter;

	/**
	 * Only gates rescheduling; the current frame still draws after stop.
	 */
	private boolean canRun;

	public DoubleWaveView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Anti-aliasing is turned on for the first paint only.
		mWavePaintOne.setAntiAlias(true);
		mWavePaintOne.setStyle(Paint.Style.FILL);
		mWavePaintTwo.setStyle(Paint.Style.FILL);

		mWavePaintOne.setColor(WAVE_PAINT_COLOR_1);
		mWavePaintTwo.setColor(WAVE_PAINT_COLOR_2);
		mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		resetPositonY();
		
		// For height 200 and a crest sample of 45, the line runs from y 120 down to the bottom.
		for (int i = 0; i < mTotalWidth; i++) {
			// 绘制两条波浪线
			canvas.drawLine(i, mTotalHeight - mResetOneYPositions[i] - OFFSET_Y*7, i,
					mTotalHeight, mWavePaintOne);
			
			// Drawn after the first wave, so the opaque second wave covers it wherever it reaches
			// higher.
			canvas.drawLine(i, mTotalHeight - mResetTwoYPositions[i] - OFFSET_Y*7, i,
					mTotalHeight, mWavePaintTwo);
		}

		// 改变两条波纹的移动点
		mXOneOffset += mXOffsetSpeedOne;
		mXTwoOffset += mXOffsetSpeedTwo;

		// 如果已经移动到结尾处，则重头记录
		if (mXOneOffset >= mTotalWidth)
		{
			// The first wave resets once its offset reaches the width; the second only once it
			// passes it. An offset equal to the width still works in resetPositonY, copying zero
			// samples first and then the whole table.
			mXOneOffset = 0;
		}
		if (mXTwoOffset > mTotalWidth) 
		{
			mXTwoOffset = 0;
		}

		

		if(canRun)
		{
			// Requests the next frame about 25 times a second.
			postInvalidateDelayed(40);
		}
	}
	
	/**
	 * 开始波动
	 */
	public void start()
	{
		canRun = true;
		// Posts the first frame; later frames are posted by onDraw itself.
		this.postInvalidateDelayed(40);
	}
	
	/**
	 * 停止波动
	 */
	public void stop()
	{
		canRun = false;
	}
	
	public boolean isCanRun()
	{
		return canRun;
	}

	private void resetPositonY()
	{
		// Rotates the table left by the offset: with width 100 and offset 30, samples 30 to 99
		// fill slots 0 to 69 and samples 0 to 29 fill slots 70 to 99. Offsets must stay between 0
		// and the width for both copies to be valid.
		int yOneInterval = mYPositions.length - mXOneOffset;
		// 对mResetOneYPositions快速赋值
		System.arraycopy(mYPositions, mXOneOffset, mResetOneYPositions, 0, yOneInterval);
		System.arraycopy(mYPositions, 0, mResetOneYPositions, yOneInterval, mXOneOffset);

		int yTwoInterval = mYPositions.length - mXTwoOffset;
		System.arraycopy(mYPositions, mXTwoOffset, mResetTwoYPositions, 0, yTwoInterval);
		System.arraycopy(mYPositions, 0, mResetTwoYPositions, yTwoInterval, mXTwoOffset);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		mTotalWidth = w;
		mTotalHeight = h;
		// 将周期定为view总宽度
		mCycleFactorW = (float) (2 * Math.PI / mTotalWidth);

		// Arrays are rebuilt and offsets reset, so a resize restarts the scroll from the unshifted
		// wave.
		mYPositions = new float[mTotalWidth];
		mResetOneYPositions = new float[mTotalWidth];
		mResetTwoYPositions = new float[mTotalWidth];
		mXOneOffset = 0;
		mXTwoOffset = 0;

		for (int i = 0; i < mTotalWidth; i++)
		{
			// Samples range from -35 to 45; with width 360, column 90 gives 40 * sin(π/2) + 5 =
			// 45.
			mYPositions[i] = (float)(STRETCH_FACTOR_A*Math.sin(mCycleFactorW * i)+OFFSET_Y);
		}
	}
}
