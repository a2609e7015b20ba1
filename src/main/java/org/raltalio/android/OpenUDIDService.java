/*
 * A bound service whose binder answers every transaction the same way, whatever the code and
 * flags. It echoes back the first int of the request, then the "openudid" string from its private
 * preferences, or null if none is stored.
 */
package org.raltalio.android;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDIDService extends Service {

	@Override
	public IBinder onBind(Intent intent) {

		IBinder serviceBinder = new Binder() {

			@Override
			public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {

				SharedPreferences preferences = getSharedPreferences("openudid_prefs", MODE_PRIVATE);

				// Callers must read the reply in this order: the echoed int first, then the id
				// string.
				reply.writeInt(data.readInt());
				reply.writeString(preferences.getString("openudid", null));
				return true;
			}

		};

		return serviceBinder;

	}

}
