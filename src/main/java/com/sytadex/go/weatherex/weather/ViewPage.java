/*
 * Inflates animation pages into the view_content frame and forwards start, stop and duration calls
 * to the most recently added page.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;

public class ViewPage extends LinearLayout {

	private FrameLayout mContentContainer;
	
	private LayoutInflater mInflater;

	private AdvancedAnimationView mCurrentView;
	
	public ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mContentContainer = (FrameLayout) findViewById(R.id.view_content);
	}

	public void addPage(int layout) {
		// The layout's root must be an AdvancedAnimationView or the cast fails. Each call replaces
		// mCurrentView, but earlier pages stay in the container.
		mCurrentView = (AdvancedAnimationView) mInflater.inflate(layout, null);
		mContentContainer.addView(mCurrentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	public void startCurrentAnimation() {
		if (mCurrentView != null) {
			mCurrentView.startAnimation();
		}
	}
	
	public void stopCurrentAnimation() {
		if (mCurrentView != null) {
			mCurrentView.stopAnimation();
		}
	}
	
	public long getCurrentDuration() {
		if (mCurrentView != null) {
			return mCurrentView.getDuration();
		}
		// Returns 0 when no page has been added yet.
		return 0;
	}
}
