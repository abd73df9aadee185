/*
 * A Button whose background switches between the red and the plain drawable; it keeps no other
 * state, and setRed(false) restores the normal look.
 */
package com.weldazo.video_blackjack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A machine button that can light up red, as the help button on strict machines and the ride
 * offer do.
 */
public class CustomButton extends Button
{
	public CustomButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setRed(boolean red)
	{
		setBackgroundResource(red ? R.drawable.button_red : R.drawable.button);
	}
}
