/*
 * Builds alpha fades: show goes from alpha 0 to 1, hide from 1 to 0, each lasting the given number
 * of milliseconds.
 */
package com.sytadex.go.weatherex.weather;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Makes a new fade animation on each call.
 */
public class AnimationFactory {
	
	public static Animation createShowAnimation(boolean fillAfter, long duration) {
		return createAlphaAnimation(0, 1, fillAfter, duration);
	}
	
	public static Animation createHideAnimation(boolean fillAfter, long duration) {
		return createAlphaAnimation(1, 0, fillAfter, duration);
	}
	
	private static Animation createAlphaAnimation(float fromAlpha, float toAlpha, boolean fillAfter, long duration) {
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		// With fillAfter the view keeps the end alpha once the fade ends; without it, the view
		// goes back to how it looked before the fade.
		animation.setFillAfter(fillAfter);
		animation.setDuration(duration);
		return animation;
	}
}
