/*
 * A TextView that, when strokeWidth is positive, paints a black stroked copy of each text line and
 * then lets TextView draw the normal text on top, leaving an outline around the glyphs.
 */
package com.weldazo.video_blackjack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text can carry a black outline, as the meters and the game-over line do.
 */
public class MagicTextView extends TextView
{
	private float strokeWidth;

	public MagicTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setStrokeWidth(float width)
	{
		strokeWidth = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Layout layout = getLayout();
		if (strokeWidth > 0.0F && layout != null) {
			TextPaint outline = new TextPaint(getPaint());
			outline.setStyle(Paint.Style.STROKE);
			outline.setStrokeWidth(strokeWidth);
			outline.setColor(Color.BLACK);
			canvas.save();
			// Shifts the canvas to where TextView draws its layout, so each stroked line sits
			// exactly under the fill drawn by super.onDraw.
			canvas.translate(getCompoundPaddingLeft(), getBaseline() - layout.getLineBaseline(0));
			for (int line = 0; line < layout.getLineCount(); line++) {
				canvas.drawText(getText(), layout.getLineStart(line), layout.getLineEnd(line),
						layout.getLineLeft(line), layout.getLineBaseline(line), outline);
			}
			canvas.restore();
		}
		super.onDraw(canvas);
	}
}
