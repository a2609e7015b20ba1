package io.boxcar.push.rest;

import java.io.Serializable;

/**
 * The HTTP response that came back with a server error: its status code and body.
 */
public class ErrorResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public final int statusCode;
	public final String body;

	public ErrorResponse(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}
}
