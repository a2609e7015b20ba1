/*
 * Sends the same requests as its parent through java.net.HttpURLConnection instead of HttpClient
 * for GET, POST and PUT, and passes DELETE to the parent's HttpClient path. It reuses the parent's
 * params, headers, payload, url and timeout fields and stores its result in the same response
 * field, so getResponse works unchanged. Depending on the platform version, it either turns off
 * HTTP keep-alive or asks the server to close each connection. Each path closes its streams and
 * disconnects in a finally block, ignoring errors from those calls.
 */
package io.boxcar.push.util;

import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;

public final class UrlConnectionRestClient extends RestClient
{
    public UrlConnectionRestClient(final String uri)
    {
        super(uri);

        // Build.VERSION.SDK is the API level as a string. Below 8, keep-alive is disabled through
        // a system property that affects every HttpURLConnection in the process.
        int platformVersion = Integer.parseInt(Build.VERSION.SDK);
        if (platformVersion < 8)
        {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Runs one synchronous request and fills response. IOExceptions from connecting, writing or
     * reading propagate, except those handled below.
     */
    @Override
    public final void execute(final HttpMethod method) throws IOException
    {
        switch (method)
        {
            case GET:

                // Same query rules as the parent's GET: only values are encoded, and '&' separates
                // pairs after the first.
                StringBuffer combinedParams = new StringBuffer();
                if (!this.params.isEmpty())
                {
                    combinedParams.append('?');
                    for (NameValuePair p : this.params)
                    {
                        String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                        if (combinedParams.length() > 1)
                        {
                            combinedParams.append('&').append(paramString);
                        }
                        else
                        {
                            combinedParams.append(paramString);
                        }
                    }
                }

                URL aUrl = new URL(this.url + combinedParams.toString());

                HttpURLConnection urlConnection = (HttpURLConnection) aUrl.openConnection();
                urlConnection.setReadTimeout(this.timeout);
                urlConnection.setConnectTimeout(this.timeout);

                // On API levels above 13, each request asks for Connection: close, so the
                // connection is not kept for reuse.
                if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13)
                {
                    urlConnection.setRequestProperty("Connection", "close");
                }

                // setRequestProperty replaces an earlier value of the same name, so for duplicate
                // header names only the last one is sent.
                for (NameValuePair h : this.headers)
                {
                    urlConnection.setRequestProperty(h.getName(), h.getValue());
                }

                InputStream in = null;

                try
                {
                    urlConnection.connect();

                    // getInputStream throws for error statuses. The error stream then supplies the
                    // server's error body; if there is none, the stored body is an empty string.
                    try
                    {
                        in = new BufferedInputStream(urlConnection.getInputStream());
                    }
                    catch (IOException e)
                    {
                        InputStream errorStream = urlConnection.getErrorStream();
                        in = errorStream != null ? new BufferedInputStream(errorStream) : null;
                    }

                    StringWriter writer = new StringWriter();
                    if (in != null)
                    {
                        IOUtils.copy(in, writer, Charset.forName("UTF-8"));
                    }
                    String response = writer.toString();

                    new StringBuilder("HTTP response: \nCode: ")
                            .append(urlConnection.getResponseCode())
                            .append("\nMessage: ")
                            .append(urlConnection.getResponseMessage())
                            .append("\nResponse: ")
                            .append(response);

                    // Stored for error statuses too, so callers must check the code instead of
                    // expecting an exception.
                    this.response = new RestResponse(urlConnection.getResponseCode(), urlConnection.getResponseMessage(), response);
                }
                finally
                {
                    // Failures in close and disconnect are swallowed so they cannot replace an
                    // exception thrown from the try block.
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    try
                    {
                        urlConnection.disconnect();
                    }
                    catch (Exception e)
                    {
                    }
                }

                break;

            case POST:
                this.sendWithBody(HttpMethod.POST);
                break;

            case PUT:
                this.sendWithBody(HttpMethod.PUT);
                break;

            // Delegates to the parent, which sends DELETE through HttpClient with the params in
            // the query string.
            case DELETE:
                super.execute(method);
        }
    }

    /**
     * Sends POST or PUT with a fixed-length body. The params are always encoded as name=value
     * pairs joined by '&'; for example, a='1' and b='x y' give 'a=1&b=x+y'. They become the query
     * string when a payload is set and the body otherwise.
     */
    private void sendWithBody(HttpMethod method) throws IOException {
        URL url2;

        StringBuffer uriString = new StringBuffer();

        for (Iterator<NameValuePair> i=this.params.iterator(); i.hasNext();) {
            NameValuePair nameValue = i.next();
            uriString.append(URLEncoder.encode(nameValue.getName(), "UTF-8"));
            uriString.append('=');
            uriString.append(URLEncoder.encode(nameValue.getValue(), "UTF-8"));
            if(i.hasNext()){
                uriString.append('&');
            }
        }

        // With a payload the params go into the query string; otherwise they are the request body
        if (this.hasPayload()) {
            uriString.insert(0, '?');
            uriString.insert(0, this.url);
            url2 = new URL(uriString.toString());
        } else {
            url2 = new URL(this.url);
        }

        HttpURLConnection urlConnection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            urlConnection = (HttpURLConnection) url2.openConnection();

            // Enabling output makes HttpURLConnection send POST by default, so only PUT needs an
            // explicit request method.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            urlConnection.setReadTimeout(this.timeout);
            urlConnection.setConnectTimeout(this.timeout);

            if (method.equals(HttpMethod.PUT)) {
                urlConnection.setRequestMethod("PUT");
            }

            // The declared length must match the bytes written below. The params string's char
            // count equals its UTF-8 byte count because URLEncoder output is ASCII. The payload is
            // measured in UTF-8 bytes, not chars, so non-ASCII text is counted correctly.
            urlConnection.setFixedLengthStreamingMode(this.hasPayload() ? this.payload.getBytes("UTF-8").length : uriString.length());

            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                urlConnection.setRequestProperty("Connection", "close");
            }

            for (NameValuePair h : this.headers) {
                urlConnection.setRequestProperty(h.getName(), h.getValue());
            }

            urlConnection.connect();

            out = urlConnection.getOutputStream();

            if (this.hasPayload()) {
                out.write(payload.getBytes("UTF-8"));
            } else {
                out.write(uriString.toString().getBytes("UTF-8"));
            }

            out.flush();

            // Reading the status completes the request before the body is read, and makes the code
            // available to the fallback below.
            int responseCode = urlConnection.getResponseCode();
            String response = null;

            // Only FileNotFoundException, which HttpURLConnection throws for some error statuses,
            // is handled here. Other IOExceptions from reading propagate.
            try {
                in = new BufferedInputStream(urlConnection.getInputStream());

                StringWriter writer = new StringWriter();
                IOUtils.copy(in, writer, Charset.forName("UTF-8"));
                response = writer.toString();
            } catch (FileNotFoundException e) {
                Log.w("BXCF", "No input stream from " + method + " request", e);

                // With no readable body, codes 200 and 204 get a fixed ok body and any other code
                // gets an error body carrying the reason phrase. For example, 404 with 'Not Found'
                // gives {error: "Not Found"}.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    response = "{ok: \"unknown\"}";
                } else {
                    response = "{error: \"" + urlConnection.getResponseMessage() + "\"}";
                }
            }

            new StringBuilder("HTTP response: \nCode: ")
                    .append(responseCode)
                    .append("\nMessage: ")
                    .append(urlConnection.getResponseMessage())
                    .append("\nResponse: ")
                    .append(response);

            this.response = new RestResponse(urlConnection.getResponseCode(), urlConnection.getResponseMessage(), response);
        } finally {
            // The output stream, the input stream and the connection are each closed separately,
            // with their failures ignored, so one failed close does not skip the others.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            try {
                urlConnection.disconnect();
            } catch (Exception e) {
            }
        }
    }
}
