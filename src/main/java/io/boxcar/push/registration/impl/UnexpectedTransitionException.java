/*
 * Unchecked exception for an unexpected transition. Extending RuntimeException lets it propagate
 * without throws clauses, and each constructor only forwards its arguments to the superclass.
 */
package io.boxcar.push.registration.impl;

public class UnexpectedTransitionException extends RuntimeException {
	public UnexpectedTransitionException() {
		super();
	}

	public UnexpectedTransitionException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UnexpectedTransitionException(String detailMessage) {
		super(detailMessage);
	}

	public UnexpectedTransitionException(Throwable throwable) {
		super(throwable);
	}
}
