/*
 * Registration exception for a timeout. Each constructor only hands its message and cause to the
 * BXCException superclass.
 */
package io.boxcar.push.registration;

import io.boxcar.push.BXCException;

public class BXCTimeoutException extends BXCException {
	public BXCTimeoutException() {
		super();
	}

	public BXCTimeoutException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BXCTimeoutException(String detailMessage) {
		super(detailMessage);
	}

	public BXCTimeoutException(Throwable throwable) {
		super(throwable);
	}
}
