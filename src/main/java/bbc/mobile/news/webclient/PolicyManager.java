/*
 * Loads a Policy from the JSON at a URL, always with strategy 1, and reads flags from it. Each
 * accessor treats a null policy as false or 0, so the possibly null result of loadPolicy can be
 * passed straight in.
 */
package bbc.mobile.news.webclient;

import bbc.mobile.news.model.Policy;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class PolicyManager {

    /**
     * Returns null for a null URL, a null JSON root or an IOException.
     */
    public static final Policy loadPolicy(String url) {
        if (null == url) {
            return null;
        }

        try {
            WebClient webClient = new WebClient(url, 0);

            InputStream inputStream = webClient.getInputStream(1);
            JSONObject root = webClient.parseAsJSON(inputStream);
            
            if (null != root) {
                return new Policy(root);
            } else {
                return null;
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        return null;
    }
    
    public static final boolean isInsideUK(final Policy policy) {
        if (null == policy) {
            return false;
        }
        
        return policy.isInsideUK();
    }
    
    public static final boolean isKillSwitch(final Policy policy) {
        if (null == policy) {
            return false;
        }
        
        
        return policy.isKillSwitch();
    }
    
    public static final boolean isPollingDisabled(final Policy policy) {
        if (null == policy) {
            return false;
        }
        
        return policy.isPollingDisabled();
    }
    
    /**
     * A missing policy reports 0 here, the same as a policy that returns 0.
     */
    public static final int checkUpdateAvailable(final Policy policy) {
        if (null == policy) {
            return 0;
        }
        
        return policy.getCheckUpdateAvailable();
    }

}
