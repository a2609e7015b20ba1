package io.boxcar.push.model;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Track notification model class MUST transform from
 * {@link BXCTrackNotification} to {@link JSONObject} representation
 * 
 */
public class BXCTrackNotification {

	/**
	 * goal is the target notification
	 */
	private BXCNotification target;

	/**
	 * state in which the app was when the user acted upon the notification
	 * received either {@link BXCTrackNotification.State#active} when the app is
	 * on foreground or {@link BXCTrackNotification.State#background} when it
	 * is in background
	 */
	private State state;

	/**
	 * expires Date at which the tracking of the notification will be off
	 */
	private Date expires;

	/**
	 * Application state when a notification was received. Can be either
	 * {@link State#active} or {@link State#background}
	 * 
	 */
	public static enum State {
		active, background
	}

	/**
	 * Creates a {@link BXCTrackNotification} object with goal as target
	 * notification, state the application was in when receiving
	 * {@link BXCNotification}
	 * 
	 * @param goal
	 * @param state
	 * @param expires
	 */
	public BXCTrackNotification(BXCNotification goal, State state, Date expires) {
		// Nothing is null-checked here. toJSON() later dereferences target, state and expires.
		this.target = goal;
		this.state = state;
		this.expires = expires;
	}

	/**
	 * Transforms {@link BXCTrackNotification} object to {@link JSONObject}.
	 * {@link JSONException} if format does not match
	 * {@link BXCTrackNotification} structure
	 * 
	 * @return jsonOutput
	 * @throws JSONException
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();

		// set state
		json.put("state", state.toString());

		// set expire date of notification
		Long exp = expires.getTime() / 1000;
		json.put("expires", exp);

		// set id to tracking notification
		String detailID = target.getId();
		// A notification without an id still produces JSON, only without the "id" key.
		if (detailID != null) {
			json.put("id", detailID);
		}

		return json;
	}

	/**
	 * Get expiration date of {@link BXCTrackNotification}
	 * 
	 * @return expires
	 */
	public Date getExpires() {
		return expires;
	}

	/**
	 * Get target notification of {@link BXCTrackNotification}
	 * 
	 * @return target
	 */
	public BXCNotification getTarget() {
		return target;
	}

	/**
	 * Get state when {@link BXCNotification} was received. Either
	 * {@link BXCTrackNotification.State#active} or
	 * {@link BXCTrackNotification.State#background}
	 * 
	 * @return state
	 */
	public State getState() {
		return state;
	}
}
