/*
 * Collects the key/value pairs in a URL fragment into a map, keeping only pairs whose value is
 * non-empty.
 */
package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import java.util.HashMap;
import java.util.Map;

public class URLParamExtractor {
    Map<String, String> extractURLParameters(String url) {
        Map<String, String> urlParametersDictionary = new HashMap<>();
        // Parameters are read from the URL fragment after '#'
        String[] urlSplit = url.split("#");

        if (urlSplit.length > 1) {
            String[] paramsSplit = urlSplit[1].split("&");
            for (String aParamsSplit : paramsSplit) {
                String[] keyValue = aParamsSplit.split("=", 2);
                // "#a=1&b=&c" yields only a=1. A value may itself contain '=', and a repeated key
                // keeps its last value.
                if (keyValue.length > 1 && !keyValue[1].isEmpty()) {
                    urlParametersDictionary.put(keyValue[0], keyValue[1]);
                }
            }
        }

        return urlParametersDictionary;
    }
}
