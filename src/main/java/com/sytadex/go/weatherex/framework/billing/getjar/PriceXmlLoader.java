/*
 * Turns the price entries of an XML resource into a map from country code to price, e.g. country
 * "us" with value "100" gives "us" → 100.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a price table: each &lt;price country="us" value="100"/&gt; of the xml resource.
 */
class PriceXmlLoader {
	
	static Map<String, Integer> loadPrices(Context context, int xmlRes) {
		Map<String, Integer> prices = new HashMap<String, Integer>();
		XmlResourceParser parser = context.getResources().getXml(xmlRes);
		try {
			// Every event other than a price start tag is skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "price".equals(parser.getName())) {
					// A repeated country keeps its last value; a missing or non-numeric value
					// throws, which ends the parse, and the prices read before it are still
					// returned.
					prices.put(parser.getAttributeValue(null, "country"),
							Integer.valueOf(parser.getAttributeValue(null, "value")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the parser whether or not parsing failed.
			parser.close();
		}
		return prices;
	}
}
