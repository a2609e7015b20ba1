/*
 * Checked exception for server failures that can carry the server's ErrorResponse alongside the
 * usual message and cause.
 */
package io.boxcar.push.rest;

import java.io.Serializable;

public class BXCServerException extends Exception implements Serializable {
	private static final long serialVersionUID = 6356046504089078269L;
	/**
	 * This field is public and final, so handlers read it directly. It stays null for every
	 * constructor without an ErrorResponse parameter, so readers must check for null.
	 */
	public final ErrorResponse networkResponse;

	public BXCServerException() {
		this.networkResponse = null;
	}

	public BXCServerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.networkResponse = null;
	}

	public BXCServerException(String detailMessage) {
		super(detailMessage);
		this.networkResponse = null;
	}

	public BXCServerException(Throwable throwable) {
		super(throwable);
		this.networkResponse = null;
	}

	/**
	 * This response-only form leaves the message and the cause unset.
	 */
	public BXCServerException(ErrorResponse response) {
		this.networkResponse = response;
	}

	public BXCServerException(String detailMessage, Throwable throwable, ErrorResponse response) {
		super(detailMessage, throwable);
		this.networkResponse = response;
	}

	public BXCServerException(String detailMessage, ErrorResponse response) {
		super(detailMessage);
		this.networkResponse = response;
	}

	public BXCServerException(Throwable throwable, ErrorResponse response) {
		super(throwable);
		this.networkResponse = response;
	}
}
