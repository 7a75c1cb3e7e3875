/*
 * Runs one sign-in pass. doInBackground signs the user in, checks for an existing license and
 * loads the price tables once, then returns a code: 1 for failed sign-in, 2 for already licensed,
 * 3 for showing prices. onPostExecute acts on that code on the UI thread. For code 3, a fixed
 * country price opens the GetJar page at once. Any other price is first sent for a
 * recommended-price lookup.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.os.AsyncTask;

import com.sytadex.go.weatherex.appbilling.dynamicsbg.nature.R;
import com.sytadex.go.weatherex.framework.billing.BillingUtils;
import com.sytadex.go.weatherex.framework.billing.PayActivity;
import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.LicensableProduct;
import com.getjar.sdk.Localization;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.User;

/**
 * 
 * <br>类描述:异步，先登录购买Getjar的账户，如果已经有之前购买的记录，直接通知成功，否则显示价格界面
 * 
 */
class GetjarSignInTask extends AsyncTask<Void, Void, Integer>{
	
	final GetjarPayManager manager;
	
	GetjarSignInTask(GetjarPayManager manager){
		this.manager = manager;
	}
	
	@Override
	protected void onPreExecute(){
		
		// 标识：加载中
		manager.loading = true;
	}
	
	@Override
	protected Integer doInBackground(Void... params){
		return runSignInFlow(params);
	}
	
	@Override
	protected void onPostExecute(Integer result){
		handleResult(result);
	}
	
	/**
	 * Returns 1 when ensureUser gives null, 2 when a license exists, and 3 otherwise.
	 */
	protected Integer runSignInFlow(Void... params) {
		
		manager.showMessage(manager.context.getString(R.string.get_jar_tip_singin));
		
		// 申请用户权限
		User user = manager.ensureUser(manager.context.getString(R.string.account_needed_user_auth_title));
		
		if (user != null) {
			
			if(manager.isProductLicensed()){
				return 2;
			}
			
			// Each table is read only while null, so later flows on the same manager reuse it.
			if(manager.solidPrices == null){
				// 读取固定价格表
				manager.solidPrices = PriceXmlLoader.loadPrices(manager.context, R.xml.getjar_solid_prices);
			}
			if(manager.relativePrices == null){
				// 读取相对价格表
				manager.relativePrices = PriceXmlLoader.loadPrices(manager.context, R.xml.getjar_relatived_prices);	
			}
			
			return 3;
		}
		
		return 1;
	}
	
	protected void handleResult(Integer result) {
		
		switch (result) {
			case 1:
				//登陆失败
				manager.payActivity.onSignInFailed();
				break;
				
			case 2:
				// 购买过，就通知成功
				BillingUtils.savePurchaseState(manager.context.getPackageName(), true, manager.context);
				
				PayActivity payActivity = manager.payActivity;
				if (payActivity != null && !payActivity.isFinishing()) {
					payActivity.onPaySuccess();
					payActivity.finishPay();
				}
				break;
				
			case 3:
				
				try {
					boolean hasSolidPrice = false; // 是否找到固定价格
					
					// 获取符合条件的具体国家Name
					String country = BillingUtils.getCountry(manager.context);
					
					// A country in the fixed table uses that price as is and skips the relative
					// lookup and the recommendation request.
					if (manager.solidPrices != null && manager.solidPrices.containsKey(country)) {
						hasSolidPrice = true;
						
						manager.price = manager.solidPrices.get(country);	
					}
					
					if (!hasSolidPrice) {
						// Order of choice: the relative price for the country, then the "others"
						// entry, then DEFAULT_PRICE. For example, a country missing from both
						// tables, with no "others" entry, gets 90.
						if (manager.relativePrices != null && manager.relativePrices.containsKey(country)) {
							manager.price = manager.relativePrices.get(country);
						} else if (manager.relativePrices != null && manager.relativePrices.containsKey("others")) {
							manager.price = manager.relativePrices.get("others");
						} else {
							// 默认价格
							manager.price = manager.DEFAULT_PRICE;
						}
					}
					
					if (!hasSolidPrice) {
						// 没有相关固定价格信息，从服务器获取推荐的价格
						manager.selectedPrice = manager.price;
						
						// The chosen price is wrapped and added to pricings for the recommendation
						// request. RecommendedPricesListener handles the reply, so this case
						// breaks out without opening the page.
						manager.pricing = new Pricing(manager.selectedPrice);
						manager.pricings.add(manager.pricing);
						
						manager.showMessage(manager.context.getString(R.string.get_jar_tip_check_deals));
						
						new Localization(manager.getJarContext).getRecommendedPricesAsync(manager.pricings,	new RecommendedPricesListener(manager));
						
						break;
					}
					
					// Only the fixed-price path reaches here, and it shows the GetJar page
					// directly.
					manager.selectedPrice = manager.price;
					
					//支付产品
					LicensableProduct product = manager.buildProduct(manager.selectedPrice);
					
					//显示支付页面
					GetJarPage page = new GetJarPage(manager.getJarContext);
					page.setProduct(product);
					page.showPage();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		} 
		
		//重置标识：加载完成
		manager.loading = false;
	}
	
}
