/*
 * Sends HTTP GET requests without waiting: each URL starts its own AsyncTask. The task's
 * background step builds a fresh client, sets the stored user-agent header, executes the request,
 * drains any response body and shuts the client down. Failures are only printed, and nothing is
 * returned to the caller.
 */
package bbc.beacon.android;

import android.os.AsyncTask;

import bbc.mobile.news.helper.BBCLog;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequestSender {
    private String userAgentString;

    public HttpRequestSender(String userAgentString) {
        this.userAgentString = userAgentString;
    }

    void newHttpGetTask(String url) {
        BBCLog.i("iStats-robin", url);
        // A new task is created per URL because an AsyncTask instance can run only once.
        new HttpGETTask().execute(url);
    }

    class HttpGETTask extends AsyncTask<String, Object, Object> {
        @Override
        protected Object doInBackground(String... params) {
            // A new client is made per hit and shut down afterwards. The response is discarded unchecked.
            DefaultHttpClient httpClient = new DefaultHttpClient();

            String url = params[0];
            HttpGet httpGet = new HttpGet(url);

            httpGet.addHeader("User-Agent", userAgentString);
            BBCLog.d("stats_ UA ", userAgentString);
            BBCLog.d("stats_" , url);
            try {
                HttpEntity entity = httpClient.execute(httpGet).getEntity();
                if (entity != null) {
                    // Consuming the body releases the underlying connection before the client is
                    // shut down.
                    entity.consumeContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so no client outlives its request.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
        }
    }

    public void getUrl(String url) {
        newHttpGetTask(url);
    }
}
