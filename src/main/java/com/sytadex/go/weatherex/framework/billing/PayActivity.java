/*
 * Entry activity that shows a single animated theme page with a one-dot indicator and starts the
 * GetJar purchase flow in onCreate. The flow reports back through showMessage, onSignInFailed,
 * onPaySuccess and finishPay, and the page animation runs only between onResume and onPause.
 */
package com.sytadex.go.weatherex.framework.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;
import com.sytadex.go.weatherex.framework.billing.getjar.GetjarPayManager;
import com.sytadex.go.weatherex.weather.Indicator;
import com.sytadex.go.weatherex.weather.ViewPage;

/**
 * 
 * <br>类描述: The app's start: shows the animated theme page and runs the GetJar pay flow
 * 
 */
public class PayActivity extends Activity {
	
	private TextView messageView;
	private ViewPage viewPage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		messageView = (TextView) findViewById(R.id.message);
		
		viewPage = (ViewPage) findViewById(R.id.view_page);
		// The page must be added here, before onResume asks the view page to start its current
		// animation.
		viewPage.addPage(R.layout.advanced_anim_page);
		Indicator indicator = (Indicator) findViewById(R.id.indicator);
		indicator.setCount(1);
		indicator.setCurrent(0);
		
		try {
			// Runs on every onCreate, so a recreated activity starts the flow again.
			new GetjarPayManager(this, this).startPurchaseFlow();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		viewPage.startCurrentAnimation();
	}
	
	@Override
	protected void onPause() {
		viewPage.stopCurrentAnimation();
		super.onPause();
	}
	
	public void showMessage(String message) {
		messageView.setText(message);
	}
	
	public void onSignInFailed() {
		showMessage(getString(R.string.get_jar_tip_signin_failed));
	}
	
	public void onPaySuccess() {
		// Only sets the result; callers follow with finishPay, and setResult has to come before
		// finish for the result to reach the caller.
		setResult(RESULT_OK);
	}
	
	public void finishPay() {
		finish();
	}
}
