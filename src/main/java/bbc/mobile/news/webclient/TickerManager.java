/*
 * Fetches ticker JSON through a WebClient with the caller's strategy and builds a Ticker from it.
 * It returns null when no stream arrives, an IOException occurs, or Ticker.create gives null.
 */
package bbc.mobile.news.webclient;

import bbc.mobile.news.model.Ticker;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class TickerManager {

    public static final void reloadAll() {
    }

    public static final Ticker get(String url, int strategy) {
        Ticker ticker = null;

        try {
            WebClient webClient = new WebClient(url, 1);
            InputStream is = webClient.getInputStream(url, strategy);
            if (is == null) {
                return null;
            }

            JSONObject jo = webClient.parseAsJSON(is);
            ticker = Ticker.create(jo);

            // The WebClient's cache is written only once a Ticker has been built from the
            // response.
            if (ticker != null) {
                webClient.writeToCache();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ticker;
    }
}
