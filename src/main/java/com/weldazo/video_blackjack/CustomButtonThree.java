/*
 * A Button that draws three lamps over its own content, each on or off according to the lamps
 * array. Each setter changes one lamp and invalidates the view so that onDraw repaints it.
 */
package com.weldazo.video_blackjack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The units button, with three lamps along its bottom edge that show the denomination.
 */
public class CustomButtonThree extends Button
{
	private final boolean[] lamps = new boolean[3];
	private final Paint lampPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomButtonThree(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOne(boolean on)
	{
		setLamp(0, on);
	}

	public void setTwo(boolean on)
	{
		setLamp(1, on);
	}

	public void setThree(boolean on)
	{
		setLamp(2, on);
	}

	private void setLamp(int index, boolean on)
	{
		lamps[index] = on;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Lamps sit at one, two and three quarters of the width. Their radius is a twelfth of the
		// height, and their centres are two radii above the bottom; a 120-pixel-tall button gets
		// radius 10 with centres at y 100.
		float radius = getHeight() / 12.0F;
		for (int index = 0; index < 3; index++) {
			lampPaint.setColor(lamps[index] ? Color.RED : Color.DKGRAY);
			canvas.drawCircle(getWidth() * (index + 1) / 4.0F, getHeight() - radius * 2.0F, radius, lampPaint);
		}
	}
}
