/*
 * Paints a grey slot where the real banner would load ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad network's banner view, which can't be had here. It is a plain grey slot
 * that holds the banner's place on the main screen: it shows no ads and uses no network.
 */
public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(0xFF9E9E9E);
	}
}
