package io.boxcar.push.eventbus.event;

/**
 * {@link RegistrationSuccessEvent} is a class wrapper that successfully
 * retrieves the token that is required to receieve push notifications.
 * 
 * 
 */
public class RegistrationSuccessEvent {
	public String token;
	public String[] subscribedTags;
	public String[] deprecatedTags;
    /**
     * The arrays are kept by reference, not copied. The fields are public, so callers can replace
     * them directly as well as through the setters.
     */
    public RegistrationSuccessEvent(String token, String[] subscribedTags,
                                    String[] deprecatedTags) {
    	this.token = token;
    	this.subscribedTags = subscribedTags;
    	this.deprecatedTags = deprecatedTags;
    }
	public String[] getSubscribedTags() {
		return subscribedTags;
	}
	public void setSubscribedTags(String[] subscribedTags) {
		this.subscribedTags = subscribedTags;
	}
	public String[] getDeprecatedTags() {
		return deprecatedTags;
	}
	public void setDeprecatedTags(String[] deprecatedTags) {
		this.deprecatedTags = deprecatedTags;
	}
    
    public String getToken() {
    	return token;
    }
}
