/*
 * Builds the app's Config from the cached copy, a fresh download of the bootstrap JSON, or the
 * cache with a download as fallback, chosen by the strategy number. Any config that is found has
 * the stored Personalisation applied before it is returned. A download reads the bootstrap URL
 * from DI, parses the response as JSON and builds a Config. It then stores that Config through
 * GlobalSettings, so a later strategy 0 or 2 call can find it.
 */
package bbc.mobile.news.webclient;

import android.content.Context;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Personalisation;
import bbc.mobile.news.util.GlobalSettings;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class BootstrapManager {
	public static final String TAG = BootstrapManager.class.getSimpleName();
	
	public static final Config getPersonalised(Context context, int strategy) {
		Config config = null;
		
		// Strategy 0 reads only the cache, 1 always downloads, and 2 downloads only on a cache
		// miss; any other value leaves config null.
		switch(strategy) {
		case 0:
            config = GlobalSettings.getCachedConfig(context);
			break;
			
		case 1:
			config = downloadConfig(context);
			break;
			
		case 2:
		    config = GlobalSettings.getCachedConfig(context);
			if (config == null) {
			    config = downloadConfig(context);
			}
			break;
		}
		
		if (config != null) {
			Personalisation p = GlobalSettings.getPersonalisation(context);
			if (p != null) {
			    config.applyPersonalisation(p);
			}
		} else {
			BBCLog.i(TAG, "getPersonalised() returning null");
			return config = null;
		}

		return config;
	} 
	
	public static final Config downloadConfig(Context context) {
		Config config = null;
		
		try {
            String url = (String) DI.get(NewsServiceConstants.BOOTSTRAP_URI);
            WebClient mWebClient = new WebClient(url, 1);
            InputStream is = mWebClient.getInputStream(url, 1);
            
            if (is == null) {
                BBCLog.d(TAG, "JSON data fail (no input stream)");
                return null;
            }
	
            JSONObject jo = mWebClient.parseAsJSON(is);
            if (jo == null) {
                BBCLog.d(TAG, "JSON data fail (no json)");
                return null;
            }

            config = Config.fromJSONObject(context, jo);
            setCachedConfig(context, config);
		} catch (IOException ex) {
		  // An IOException while fetching or parsing ends in null, so getPersonalised logs and
		  // returns null.
		  ex.printStackTrace();
		  config = null;
		}
		
		return config;
	}
	
	public static final void setCachedConfig(Context context, Config config) {
	    GlobalSettings.setPersonalisedConfig(context, config);
	}
}
