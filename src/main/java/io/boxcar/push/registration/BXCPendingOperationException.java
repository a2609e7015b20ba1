/*
 * Registration exception for an operation that is still pending. Each of its four constructors
 * only forwards its message and cause to the matching BXCException constructor.
 */
package io.boxcar.push.registration;

import io.boxcar.push.BXCException;

public class BXCPendingOperationException extends BXCException {
	public BXCPendingOperationException() {
		super();
	}

	public BXCPendingOperationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BXCPendingOperationException(String detailMessage) {
		super(detailMessage);
	}

	public BXCPendingOperationException(Throwable throwable) {
		super(throwable);
	}
}
