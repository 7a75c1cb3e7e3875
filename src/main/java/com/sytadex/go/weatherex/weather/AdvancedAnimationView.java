/*
 * Base of the pages that ViewPage animates: subclasses start, stop and time their animation,
 * reveal children through playAnimation, and set stopped themselves, since this class never writes
 * it.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * A page of ViewPage that plays an animation of its contents.
 */
public abstract class AdvancedAnimationView extends FrameLayout {
	
	/** Set while the animation is stopped, so that late animation callbacks do nothing */
	protected boolean stopped;
	
	public AdvancedAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Shows the view and starts the animation on it.
	 */
	protected void playAnimation(View view, Animation animation) {
		// A view that is not visible is not drawn, so its animation would run unseen.
		view.setVisibility(VISIBLE);
		view.startAnimation(animation);
	}
	
	public abstract void startAnimation();
	
	public abstract void stopAnimation();
	
	/** The length of the animation in milliseconds */
	public abstract long getDuration();
}
