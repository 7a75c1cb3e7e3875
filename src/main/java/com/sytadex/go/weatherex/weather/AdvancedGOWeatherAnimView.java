/*
 * Plays a short animation over three content panels. startAnimation shows the first panel and runs
 * a hide animation on the second. When a hide animation ends, the listener hides its panel, and
 * the end of the first one also schedules hideFirstRunnable 500 ms later. stopAnimation sets
 * stopped, cancels everything and restores the first panel as the only visible one. getDuration
 * reports 2500 ms to callers such as ViewPage.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;

public class AdvancedGOWeatherAnimView extends AdvancedAnimationView implements Animation.AnimationListener {
	
	private View firstContent;
	View secondContent;
	View thirdContent;
	
	private Runnable hideFirstRunnable = new HideFirstContentRunnable(this);
	Animation showAnimation;
	/**
	 * Both hide animations use this view as their listener, so onAnimationEnd tells them apart by
	 * instance. showAnimation has no listener.
	 */
	private Animation hideFirstAnimation = AnimationFactory.createHideAnimation(false, 400);
	Animation hideSecondAnimation;
	
	public AdvancedGOWeatherAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hideFirstAnimation.setAnimationListener(this);
		hideSecondAnimation = AnimationFactory.createHideAnimation(false, 400);
		hideSecondAnimation.setAnimationListener(this);
		showAnimation = AnimationFactory.createShowAnimation(true, 400);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Panels are found only after inflation, so start or stop before this point would meet
		// null views.
		firstContent = findViewById(R.id.mobile_content_1);
		secondContent = findViewById(R.id.mobile_content_2);
		thirdContent = findViewById(R.id.mobile_content_3);
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// stopped is checked so that end callbacks raised by cancel() in stopAnimation do not
		// change visibility again.
		if (!stopped) {
			if (animation.equals(hideFirstAnimation)) {
				firstContent.setVisibility(INVISIBLE);
				postDelayed(hideFirstRunnable, 500);
			} else if (animation.equals(hideSecondAnimation)) {
				secondContent.setVisibility(INVISIBLE);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public long getDuration() {
		return 2500;
	}
	
	@Override
	public void startAnimation() {
		stopped = false;
		playAnimation(firstContent, showAnimation);
		playAnimation(secondContent, hideFirstAnimation);
	}
	
	@Override
	public void stopAnimation() {
		// stopped is set before cancelling so the callbacks fired by cancel() see it.
		stopped = true;
		removeCallbacks(hideFirstRunnable);
		hideFirstAnimation.cancel();
		hideSecondAnimation.cancel();
		showAnimation.cancel();
		
		firstContent.clearAnimation();
		firstContent.setVisibility(VISIBLE);
		secondContent.clearAnimation();
		secondContent.setVisibility(INVISIBLE);
		thirdContent.clearAnimation();
		thirdContent.setVisibility(INVISIBLE);
	}
	
}
