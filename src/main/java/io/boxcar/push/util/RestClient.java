/*
 * Builds and sends one HTTP request through Apache HttpClient from state gathered beforehand.
 * Callers add params, headers and an optional string payload, call execute with a method, and then
 * read the outcome through getResponse. execute turns the params into a query string or a form
 * body, depending on the method and on whether a payload is set. It then attaches each header and
 * hands the request to sendRequest. sendRequest runs it on a fresh client with the configured
 * timeout, reads the whole body as text, and stores the code, reason phrase and body in the
 * response field. Subclasses reach the same state through the protected fields.
 */
package io.boxcar.push.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RestClient
{
    public enum HttpMethod
    {
        GET,

        POST,

        PUT,

        DELETE
    }

    /**
     * Null until a request completes. sendRequest sets it only after a full exchange, so an
     * exception leaves the previous value in place.
     */
    protected RestResponse response = null;

    /**
     * Raw body text. hasPayload treats null and empty the same, as no payload.
     */
    protected String payload = null;

    /**
     * POST, PUT and DELETE write the URL with its appended query string back into this field
     * before building the request.
     */
    protected String url;

    /**
     * Milliseconds, used for both the connect timeout and the socket read timeout.
     */
    protected int timeout;

    /**
     * Kept in insertion order. Duplicate keys are all sent. Values are encoded only in execute.
     */
    protected ArrayList<NameValuePair> params;

    /**
     * Each entry becomes one request header.
     */
    protected ArrayList<NameValuePair> headers;

    public RestClient(final String url)
    {
        // Delegates to the private constructor, which ignores the byte argument.
        this(url, (byte)0);
    }

    private RestClient(final String url, final byte junk)
    {
        this.url = url;
        this.timeout = 30000;
        this.params = new ArrayList<NameValuePair>();
        this.headers = new ArrayList<NameValuePair>();

        // Raises the java.util.logging levels of HttpClient's wire and header loggers. These
        // settings, like the system properties below, apply to the whole JVM and not just this
        // instance.
        Logger.getLogger("org.apache.http.wire").setLevel(Level.FINEST);
        Logger.getLogger("org.apache.http.headers").setLevel(Level.FINEST);

        // Selects commons-logging's SimpleLog and sets debug level for the HttpClient log
        // categories.
        System.setProperty("org.apache.commons.logging.Log",
                "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.showdatetime", "true");
        System.setProperty("org.apache.commons.logging.simplelog.log.httpclient.wire", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.http", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.http.headers", "debug");
    }

    public final void addParam(final String key, final String value)
    {
        this.params.add(new BasicNameValuePair(key, value));
    }

    public final void addHeader(final String key, final String value)
    {
        this.headers.add(new BasicNameValuePair(key, value));
    }

    public final void setPayload(final String payload)
    {
        this.payload = payload;
    }

    /**
     * Builds the request for the given method and sends it synchronously, with the result left in
     * response. Encoding and network exceptions propagate to the caller.
     */
    public void execute(final HttpMethod method) throws ClientProtocolException, IOException
    {

        switch (method)
        {
            case GET:

                // Query string is '?' followed by name=value pairs. Only values are URL-encoded;
                // names are used as given. Example: q='a b' and n='2' give '?q=a+b&n=2'.
                StringBuffer combinedParams = new StringBuffer();
                if (!this.params.isEmpty())
                {
                    combinedParams.append('?');
                    for (NameValuePair p : this.params)
                    {
                        String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                        // After the leading '?' the buffer has length 1, so the first pair gets no
                        // '&' and every later pair does.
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

                // With no params the URL is used unchanged.
                HttpGet request = new HttpGet(this.url + combinedParams.toString());

                for (NameValuePair h : this.headers)
                {
                    request.addHeader(h.getName(), h.getValue());
                }

                this.sendRequest(request);
                break;

            case POST:

                HttpEntity entity = null;

                // With a payload the params move into the query string; otherwise they form the body
                if (!this.params.isEmpty() && this.hasPayload()) {
                    // Here names and values are both URL-encoded and joined with '&', with no
                    // separator after the last pair.
                    StringBuffer uri = new StringBuffer(this.url);
                    uri.append('?');
                    for (Iterator<NameValuePair> i=this.params.iterator(); i.hasNext();) {
                        NameValuePair nameValue = i.next();
                        uri.append(URLEncoder.encode(nameValue.getName(), "UTF-8"));
                        uri.append('=');
                        uri.append(URLEncoder.encode(nameValue.getValue(), "UTF-8"));
                        if(i.hasNext()){
                            uri.append('&');
                        }
                    }
                    // Assigns the field, so the HttpPost below is built from the extended URL.
                    url = uri.toString();
                }
                else if (!this.params.isEmpty())
                {
                    // UrlEncodedFormEntity sends the params as an
                    // application/x-www-form-urlencoded body.
                    entity = new UrlEncodedFormEntity(this.params, "UTF-8");
                }

                // A payload always becomes the body, sent as its UTF-8 bytes, in place of any form
                // entity.
                if (this.hasPayload())
                {
                    entity = new ByteArrayEntity(this.payload.getBytes("UTF-8"));
                }

                HttpPost req = new HttpPost(this.url);

                if (entity != null)
                {
                    req.setEntity(entity);
                }

                for (NameValuePair h : this.headers)
                {
                    req.addHeader(h.getName(), h.getValue());
                }

                this.sendRequest(req);
                break;

            case PUT:

                // Same rules as POST. With a payload, the params go into the query string and the
                // payload is the body; without one, the params form the body.
                HttpEntity ent = null;

                if (!this.params.isEmpty() && this.hasPayload()) {
                    StringBuffer uri = new StringBuffer(this.url);
                    uri.append('?');
                    for (Iterator<NameValuePair> i=this.params.iterator(); i.hasNext();) {
                        NameValuePair nameValue = i.next();
                        uri.append(URLEncoder.encode(nameValue.getName(), "UTF-8"));
                        uri.append('=');
                        uri.append(URLEncoder.encode(nameValue.getValue(), "UTF-8"));
                        if(i.hasNext()){
                            uri.append('&');
                        }
                    }
                    url = uri.toString();
                }
                else if (!this.params.isEmpty())
                {
                    ent = new UrlEncodedFormEntity(this.params, "UTF-8");
                }

                if (this.hasPayload()) {
                    ent = new ByteArrayEntity(this.payload.getBytes("UTF-8"));
                }

                HttpPut put = new HttpPut(this.url);

                if (ent != null) {
                    put.setEntity(ent);
                }

                for (NameValuePair h : this.headers)
                {
                    put.addHeader(h.getName(), h.getValue());
                }

                this.sendRequest(put);
                break;

            case DELETE:

                // DELETE sends no body, so any params always go into the query string.
                if(!this.params.isEmpty()){
                    StringBuffer uri = new StringBuffer(this.url);
                    uri.append('?');
                    for(Iterator<NameValuePair> i=this.params.iterator(); i.hasNext();){
                        NameValuePair nameValue = i.next();
                        uri.append(URLEncoder.encode(nameValue.getName(), "UTF-8"));
                        uri.append('=');
                        uri.append(URLEncoder.encode(nameValue.getValue(), "UTF-8"));
                        if(i.hasNext()){
                            uri.append('&');
                        }
                    }
                    url = uri.toString();
                }

                HttpDelete d = new HttpDelete(this.url);

                for (NameValuePair h : this.headers)
                {
                    d.addHeader(h.getName(), h.getValue());
                }

                this.sendRequest(d);
        }
    }

    public final RestResponse getResponse()
    {
        return this.response;
    }

    /**
     * Creates a new DefaultHttpClient for every call and shuts its connection manager down in the
     * finally block, so no connection is reused between requests. The body is read fully before
     * that shutdown.
     */
    private void sendRequest(HttpUriRequest httpUriRequest) throws ClientProtocolException, IOException
    {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, this.timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, this.timeout);

        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        try
        {
            HttpResponse httpResponse = httpClient.execute(httpUriRequest);

            // Status code and reason phrase come from the status line. The body is read only when
            // the response has an entity; otherwise the stored body is null.
            final int responseCode = httpResponse.getStatusLine().getStatusCode();
            final String message = httpResponse.getStatusLine().getReasonPhrase();

            HttpEntity entity = httpResponse.getEntity();
            String response = null;

            if (entity != null)
            {
                InputStream instream = entity.getContent();
                response = readStream(instream);
                instream.close();
            }

            new StringBuilder("HTTP response: \nCode: ")
                    .append(responseCode)
                    .append("\nMessage: ")
                    .append(message)
                    .append("\nResponse: ")
                    .append(response);

            // Reached only when the request and the body read both finished without an exception.
            this.response = new RestResponse(responseCode, message, response);
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
            httpClient.getConnectionManager().closeExpiredConnections();
        }
    }

    /**
     * Reads line by line in the platform default charset and appends '\n' after each line, so
     * 'a\r\nb' comes back as 'a\nb\n'. A read error is printed, and the text read so far is
     * returned.
     */
    private static String readStream(InputStream is)
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String s;
        try
        {
            while ((s = reader.readLine()) != null)
            {
                sb.append(s + "\n");
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * True only for a payload that is neither null nor empty.
     */
    protected final boolean hasPayload()
    {
        boolean valid = true;
        if (this.payload == null || this.payload.length() <= 0)
        {
            valid = false;
        }

        return valid;
    }
}
