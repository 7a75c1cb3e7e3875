/*
 * Reads the page view's package-level fields, so it must stay in that view's package, and it
 * reuses the view's own animation objects.
 */
package com.sytadex.go.weatherex.weather;

/**
 * Runs once the first content is hidden: shows the third content and fades the second out, so
 * the page ends on the third content.
 */
class HideFirstContentRunnable implements Runnable {
	
	private final AdvancedGOWeatherAnimView view;
	
	HideFirstContentRunnable(AdvancedGOWeatherAnimView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.playAnimation(view.thirdContent, view.showAnimation);
		view.playAnimation(view.secondContent, view.hideSecondAnimation);
	}
}
