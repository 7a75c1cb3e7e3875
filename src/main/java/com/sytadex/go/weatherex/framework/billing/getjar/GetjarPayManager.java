/*
 * Holds the state of one GetJar purchase attempt: the SDK context, the two price tables, the
 * chosen price and pricing list, and the activity that gets progress and results.
 * startPurchaseFlow starts a GetjarSignInTask unless one is already loading. That task calls
 * ensureUser and isProductLicensed off the main thread, then fills the price tables and price
 * fields on this object. showMessage lets those background calls show progress in the activity on
 * the UI thread.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;
import com.sytadex.go.weatherex.framework.billing.BillingUtils;
import com.sytadex.go.weatherex.framework.billing.PayActivity;
import com.getjar.sdk.GetJarContext;
import com.getjar.sdk.GetJarManager;
import com.getjar.sdk.LicensableProduct;
import com.getjar.sdk.License;
import com.getjar.sdk.Licensing;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.User;
import com.getjar.sdk.UserAuth;
import com.getjar.sdk.utilities.StringUtility;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * 
 * <br>类描述: GetJar支付管理类
 * 
 */
public class GetjarPayManager {
	
	/**
	 * Price tables keyed by the country string from BillingUtils.getCountry, plus an "others"
	 * entry in the relative table. They are filled on the task's background thread and read in
	 * onPostExecute, which is why they are volatile.
	 */
	volatile Map<String, Integer> solidPrices;
	volatile Map<String, Integer> relativePrices;
	Context context;
	Handler handler;
	GetJarContext getJarContext;
	//标识：是否正在加载
	boolean loading = false;
	
	/**
	 * Fallback when neither table gives a price for the country.
	 */
	final int DEFAULT_PRICE = 90;
	//符合条件的国家的价格
	int price = DEFAULT_PRICE;
	//最后选定的价格
	int selectedPrice = DEFAULT_PRICE;
	// 当前支付的接口
	Pricing pricing = null; 
	// 定价列表
	ArrayList<Pricing> pricings = new ArrayList<Pricing>();
	PayActivity payActivity;
	
	/**
	 * The application context is kept for SDK and resource calls, and payActivity is kept for UI
	 * callbacks. Handler() binds to the calling thread's Looper, so this must be built on a thread
	 * that has one, such as the main thread.
	 */
	public GetjarPayManager(PayActivity payActivity, Context context) throws InterruptedException {
		
		this.context = context.getApplicationContext();
		this.payActivity = payActivity;
		
		getJarContext = GetJarManager.createContext(
				"YOUR_GETJAR_APP_ID",
				"YOUR_GETJAR_PUBLIC_KEY", 
				this.context,
				new RewardsReceiver(this));
		
		handler = new Handler();		
	}
	
	/**
	 * <br>功能简述:启动购买流程
	 */
	public void startPurchaseFlow() {
		// loading is set in the task's onPreExecute and cleared at the end of its handleResult, so
		// a repeated call during a running flow starts no second task.
		if (!loading) {
			new GetjarSignInTask(this).execute();
		}
	}
	
	/**
	 * <br>功能简述:判断产品是否已经购买
	 * <br>注意:该方法必须在异步线程执行，不能在主线程执行
	 * @return
	 */
	final boolean isProductLicensed() {
		Boolean b = false;
		
		try {
			showMessage(context.getString(R.string.get_jar_tip_check_for_purchases));
			
			//判断该产品是否已经购买
			Licensing license = new Licensing(getJarContext);
			
			// Asks the SDK whether the signed-in user holds a license for this package's product
			// id.
			Future<Boolean> songFuture = license.isUnmanagedProductLicensedAsync(BillingUtils.getProductId(context.getPackageName()));
			
			//最多等待一分钟
			int count = 60;
			
			// Tries up to 60 times, one second apart, and stops at the first non-null result. Any
			// exception, including an interrupted sleep, is logged and leaves b as last set.
			while(count>0){
				count--;
				
				Thread.sleep(1000);
				
				b = songFuture.get();
				if(b!=null){
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 未取得结果时视为未购买
		return b != null && b;
	}
	/**
	 * <br>功能简述:获取用户,如果没有登录GetJar，就开启登陆
	 * <br>注意:该方法必须在异步线程执行，不能在主线程执行
	 * @return
	 */
	User ensureUser(String theTitle) {
		// A null or empty title is rejected before any SDK call.
		if (StringUtility.isNullOrEmpty(theTitle)) {
			throw new IllegalArgumentException("theTitle cannot be null");
		}
		
		User user = null;
		
		try {
			//Ensure that the user is authenticated
			final UserAuth userAuth = new UserAuth(getJarContext);
			// Uses the same polling as isProductLicensed. It returns null when no user arrives or
			// an exception is caught, and the task treats that as a failed sign-in.
			Future<User> loginFuture = userAuth.ensureUserAsync(theTitle);
	         
			//最多等待一分钟
			int count = 60;
	         
			while(count>0){
				count--;
				Thread.sleep(1000);
	     	    user = loginFuture.get();
	     	    if(user!=null){
	     	    	break;
	     	    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return user;
	}
	
	/**
	 * <br>功能简述:创建一个支付产品
	 * @param price
	 * @return
	 */
	LicensableProduct buildProduct(int price) {
		// Builds a per-user licence product from this package's product id, the app and theme
		// names, the given price and the app icon.
		return new LicensableProduct(BillingUtils.getProductId(context.getPackageName()),
												context.getString(R.string.app_name),
												context.getString(R.string.theme_name),
												price,
												R.drawable.icon,
												License.LicenseScope.USER);
	}
	
	/**
	 * <br>功能简述:在当前Activity显示消息
	 * @param message
	 */
	final void showMessage(String message) {
		PayActivity payActivity = this.payActivity;
		if (payActivity != null && !payActivity.isFinishing()) {
			// Calls from a background thread, such as the sign-in task, are posted through
			// runOnUiThread. Calls already on the main thread go straight to the activity. Nothing
			// is shown if the activity is missing or finishing.
			if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
				// post 到 UI 线程执行	
				payActivity.runOnUiThread(new ShowMessageRunnable(this, payActivity, message));
			} else {
				payActivity.showMessage(message);
			}
		}
	}
}
