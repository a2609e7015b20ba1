/*
 * Receives GCM callbacks from the GCM library's base service and hands each one to the push
 * gateway of the registration that BXCFacade holds, so BXCFacade.start must already have run in
 * this process. When it has not, getRegistration throws BXCException and the event is logged and
 * dropped instead of being delivered.
 */
package io.boxcar.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService 
{

	/**
	 * Returns a one-element array, so registration uses exactly one sender id.
	 */
	@Override
	protected String[] getSenderIds(Context context) 
	{
		String[] senderIds = new String[1];
		try
		{
			// Any failure here, including the SDK not being started, falls through to the fixed
			// default sender id below rather than failing the GCM request.
			senderIds[0] = BXCFacade.getRegistration().getConfig().getSenderId();
		}
		catch (Exception e)
		{
			 Log.w("BXCF", "Cannot retrieve app config. Using default senderId", e);
		     senderIds[0] = "YOUR_GCM_SENDER_ID"; // fallback sender id
		}
		new StringBuilder().append("GCMIntentService - Sender id: ").append(senderIds[0]).toString();
		return senderIds;
	}

	@Override
	protected void onError(Context context, String errorId) 
	{
		Log.i("BXCF","Received GCM error: " + errorId);
		try 
		{
			BXCFacade.getRegistration().getGateway().onRegistrationError(context, errorId);
		} catch (BXCException e) 
		{
			Log.e("BXCF","Push notification error received, but SDK isn't initialized. Can't deliver to app.", e);
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) 
	{
	    final String action = intent.getAction();
		
	    // Intents with any other action are ignored silently.
	    if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) 
	    {
				try 
				{
					BXCFacade.getRegistration().getGateway().onMessage(context, intent);
				}
				catch (final BXCException e) 
				{
				      Log.e("BXCF","Push notification received, but SDK isn't initialized. Can't deliver to app.",e);
				}
	    }			
	}

	@Override
	protected void onRegistered(Context context, String registrationId) 
	{
		try 
		{
			BXCFacade.getRegistration().getGateway().onRegistered(context, registrationId);
		} catch (BXCException e) 
		{
			Log.e("BXCF","Push registration event received, but SDK isn't initialized. Can't deliver to app.", e);
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) 
	{
		try 
		{
			BXCFacade.getRegistration().getGateway().onUnregistered(context, registrationId);
		} catch (BXCException e) 
		{
			Log.e("BXCF","Push unregistration event received, but SDK isn't initialized. Can't deliver to app.", e);
		}
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) 
	{
		Log.i("BXCF","Received recoverable error: " + errorId);
		try 
		{
			// Recoverable errors are reported to the gateway as unregistration errors; the base
			// class result is then returned unchanged, so the retry decision is left to the GCM
			// library.
			BXCFacade.getRegistration().getGateway().onUnregistrationError(context, errorId);
		} catch (BXCException e) 
		{
			Log.e("BXCF","Push recoverable error event received, but SDK isn't initialized. Can't deliver to app.", e);
		}
		return super.onRecoverableError(context, errorId);
	}
}
