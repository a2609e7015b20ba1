/*
 * Fetches the document at a URL through a WebClient with the caller's strategy and returns it as
 * text, or null when no stream is available or an IOException occurs.
 */
package bbc.mobile.news.webclient;

import java.io.IOException;
import java.io.InputStream;

public class MoiraPlaylistManager {
    
    public static final String read(String url, int strategy) {
        String playlist = null;
        try {
            WebClient webClient = new WebClient(url, 0);
            InputStream inputStream = webClient.getInputStream(url, strategy);
            if(inputStream != null) {
                playlist = webClient.parseAsText(inputStream);
            }
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }

        return playlist;
    }
    
}
