/*
 * Static helpers that write text and images into views passed in by the caller; they keep no
 * state.
 */
package util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Text helpers for the table's labels and card faces.
 */
public final class TextFormatter
{
	/**
	 * Shows the label with the number appended, as in "BET 5".
	 */
	public static void setLabel(StringBuilder label, int number, TextView view)
	{
		// The label builder passed in is appended to, so a caller that reuses it gets the number
		// twice.
		view.setText(label.append(number).toString());
	}

	/**
	 * Sets a card's face text, its picture and the picture's visibility.
	 */
	public static void setCardFace(TextView value, String face, ImageView paint, Drawable picture, int visibility)
	{
		value.setText(face);
		paint.setImageDrawable(picture);
		paint.setVisibility(visibility);
	}
}
