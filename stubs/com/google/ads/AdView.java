/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this view only
 * holds the banner's place in a layout as a plain grey strip, and loadAd fetches nothing.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(AdRequest request) {
	}
}
