package io.boxcar.push.eventbus.event;

/**
 * {@link UnregisterSuccessEvent} is a class wrapper that is caught when the device has been
 * unregistered from Boxcar servers.
 */
public class UnregisterSuccessEvent {
}
