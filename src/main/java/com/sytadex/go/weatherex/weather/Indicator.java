/*
 * Shows a row of page dots, one ImageView per page, with one dot marked current. setCount adds or
 * removes dots to reach a count. setCurrent swaps the images, and setSpacing pads the dots that
 * exist at the time, so it should be called after setCount.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;

/**
 * 页码指示器
 * 
 */
public class Indicator extends LinearLayout {
	/** 当前页的背景 */
	private int currentIndicatorRes = R.drawable.z_recommend_go_weatherex_page_current;
	/** 其他页面的背景 */
	private int defaultIndicatorRes = R.drawable.z_recommend_go_weatherex_page_default;

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置页码可选数量
	 * 
	 * @param count
	 */
	public void setCount(int count) {
		int currentCount = getChildCount();
		int deltaCount = count - currentCount;
		// For example, with 2 dots and count 5, three dots are added with the default image. With
		// 3 dots and count 1, the dots at indexes 2 and 1 are removed. An equal count changes
		// nothing.
		if (deltaCount > 0) {
			// add indicator
			for (int i = 0; i < deltaCount; i++) {
				ImageView indicatorView = new ImageView(getContext());
				indicatorView.setImageResource(defaultIndicatorRes);
				addView(indicatorView);
			}
		} else {
			// remove indicator
			// Removes from the last index down, so the remaining indices stay valid.
			for (int i = currentCount; i > count; i--) {
				removeViewAt(i - 1);
			}
		}
	}

	/**
	 * 设置页码当前位置
	 * 
	 * @param current
	 */
	public void setCurrent(int current) {
		if (current < 0 && current >= getChildCount()) {
			return;
		}
		// Every dot is reset on each call, so only the index equal to current shows the current
		// image.
		for (int i = 0; i < getChildCount(); i++) {
			if (i == current) {
				((ImageView) getChildAt(i)).setImageResource(currentIndicatorRes);
			} else {
				((ImageView) getChildAt(i)).setImageResource(defaultIndicatorRes);
			}
		}
	}

	public void setSpacing(int spacing) {
		// Each inner side gets half the spacing, so neighbouring dots end up spacing apart, e.g.
		// 10 gives 5 on each side. The outer edges get none, and a single dot gets only right
		// padding.
		int width = spacing / 2;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// 设置指示器的间距
			if (i == 0) {
				getChildAt(i).setPadding(0, 0, width, 0);
			} else if (i == childCount - 1) {
				getChildAt(i).setPadding(width, 0, 0, 0);
			} else {
				getChildAt(i).setPadding(width, 0, width, 0);
			}
		}
	}
}
