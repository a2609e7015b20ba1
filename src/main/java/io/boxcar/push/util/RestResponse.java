/*
 * Holds one HTTP status code, error message and body, and can be written to and read from a
 * Parcel. RESTIntentService returns it through a Bundle. Fields are set only by the constructors,
 * so values never change after creation.
 */
package io.boxcar.push.util;

import android.os.Parcel;
import android.os.Parcelable;

public class RestResponse implements Parcelable
{
	private int statusCode;
	private String errorMessage;
	private String response;

	public RestResponse(int statusCode, String errorMessage, String response)
	{
		this.statusCode = statusCode;
		this.errorMessage = errorMessage;
		this.response = response;
	}

	/**
	 * Leaves the status at 0 and both strings null.
	 */
	public RestResponse()
	{

	}

	public final String getResponse()
	{
		return this.response;
	}

	public final String getErrorMessage()
	{
		return this.errorMessage;
	}

	public final int getStatusCode()
	{
		return this.statusCode;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.statusCode);
		// Null strings are written as empty strings, so after a parcel round trip a receiver sees
		// "" where the sender had null.
		dest.writeString(this.errorMessage == null ? "" : this.errorMessage);
		dest.writeString(this.response == null ? "" : this.response);
	}

	/**
	 * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<RestResponse> CREATOR = new Parcelable.Creator<RestResponse>()
	{
		@Override
		public final RestResponse createFromParcel(Parcel in)
		{
			// Read back in the order written by writeToParcel
			int statusCode = in.readInt();
			String errorMessage = in.readString();
			String response = in.readString();
			return new RestResponse(statusCode, errorMessage, response);
		}

		@Override
		public final RestResponse[] newArray(int size)
		{
			return new RestResponse[size];
		}
	};

}
