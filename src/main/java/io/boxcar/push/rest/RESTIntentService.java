/*
 * Runs signed HTTP requests on the IntentService worker thread and reports back through a
 * ResultReceiver. onHandleIntent reads the request fields from the intent extras.
 * sendSignedRequest signs the request and adds clientkey and signature as parameters.
 * performHttpRequest builds the URL and runs it through UrlConnectionRestClient. Success sends
 * code 1 with a parcelled "restResponse"; failure sends code 0 with a serialized "restException".
 */
package io.boxcar.push.rest;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import io.boxcar.push.util.RestClient;
import io.boxcar.push.util.RestClient.HttpMethod;
import io.boxcar.push.util.RestResponse;
import io.boxcar.push.util.UrlConnectionRestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RESTIntentService extends IntentService
{
	private static final String className = RESTIntentService.class.getName();

	public RESTIntentService()
	{
		super(className);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle params = intent.getExtras();
		String scheme = params.getString("scheme");
		String host = params.getString("host");
		int port = params.getInt("port");
		String method = params.getString("method");
		String path = params.getString("path");
		String payload = params.getString("payload");
		String key = params.getString("key");
		String secret = params.getString("secret");
		// Callers must put a ResultReceiver in the extras, because the outcome is only ever
		// delivered through it at the end of this method.
		ResultReceiver resultReceiver = params.getParcelable("resultReceiver");

		Bundle data = new Bundle();
		// Stays 0 unless sendSignedRequest returns normally, so receivers tell success from
		// failure by 1 versus 0.
		int resultCode = 0;
		try
		{
			data.putParcelable("restResponse", sendSignedRequest(
					scheme, host, port, method,
					path, payload, secret, key));
			resultCode = 1;
		}
		catch (BXCServerException e) 
		{
			data.putSerializable("restException", e);
		}

		resultReceiver.send(resultCode, data);
	}

	private static RestResponse sendSignedRequest(
			String scheme, 
			String host, 
			int port, 
			String method, 
			String path, 
			String params, 
			String secret, 
			String key) throws BXCServerException
	{
		RestResponse response = null;
		// The signature covers the method, host, path and body and uses the secret. Only the key
		// and the signature travel as parameters, never the secret itself.
		String signature = Digest.sign(method, host, path, params, secret);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("clientkey", key);
		parameters.put("signature", signature);

		try
		{
			new StringBuilder().append(method).append(": ").append(path).append(" - payload: ").append(params);

			response = performHttpRequest(
					method, scheme, host, port, path, headers, parameters, params);

			// Any status other than 200 or 204 is a failure. For example, 201 or 304 also throws.
			if (!(response.getStatusCode() == 200 || response.getStatusCode() == 204))
			{
				String errorMsg = response.getResponse();
				try
				{
					// The error text is the JSON body's "error" field. If the body isn't JSON or
					// lacks that field, it is the client's error message. If that is null too, it
					// becomes "HTTP ERROR: " plus the code, e.g. "HTTP ERROR: 500".
					JSONObject jError = new JSONObject(errorMsg);
					errorMsg = jError.getString("error");
				}
				catch (Exception e)
				{
					errorMsg = response.getErrorMessage();
					if (errorMsg == null)
						errorMsg = "HTTP ERROR: " + response.getStatusCode();
				}

				throw new BXCServerException(errorMsg);
			}
		}
		catch(Exception e)
		{
			throw new BXCServerException(e);
		}

		return response;
	}

	private static RestResponse performHttpRequest(
			String m, 
			String scheme,
			String host, 
			int port,
			String path, 
			Map<String, String> headers,
			Map<String, String> params, 
			String payload) throws IOException
	{
		String url = null;
		if (port > 0)
		{
			url = String.format("%s://%s:%s%s", scheme, host, port, path);
		}
		else
		{
			url = String.format("%s://%s%s", scheme, host, path);
		}

		RestClient request = new UrlConnectionRestClient(url);
		for (Map.Entry<String, String> header : headers.entrySet())
		{
			request.addHeader(header.getKey(), header.getValue());
		}

		for (Map.Entry<String, String> parameter : params.entrySet())
		{
			request.addParam(parameter.getKey(), parameter.getValue());
		}

		request.setPayload(payload);

		// The verb is matched case-insensitively. Anything other than PUT, DELETE or GET,
		// including an unknown verb, is sent as POST.
		HttpMethod method = HttpMethod.POST;
		if (m.toUpperCase().equals(HttpMethod.PUT.toString()))
		{
			method = HttpMethod.PUT;
		}
		else if (m.toUpperCase().equals(HttpMethod.DELETE.toString()))
		{
			method = HttpMethod.DELETE;
		}
		else if (m.toUpperCase().equals(HttpMethod.GET.toString()))
		{
			method = HttpMethod.GET;
		}
		request.execute(method);

		return request.getResponse();
	}
}
