/*
 * Loads the handrail collection like any other collection, but when the database request yields
 * nothing it falls back to a JSON copy bundled as a raw resource. The fallback is parsed with the
 * app's shared Gson and its fetched time is set one week in the past.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemCollection;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class HandrailLoader extends CollectionLoader {
    public HandrailLoader(Context theContext, Bundle theArgs, String theContentId) {
        super(theContext, theArgs, theContentId);
    }

    @Override
    protected ItemCollection doDatabaseRequest() {
        ItemCollection c = super.doDatabaseRequest();
        if (c == null) {
            InputStream in_s = getContext().getResources().openRawResource(R.raw.handrail);
            InputStreamReader isr = new InputStreamReader(in_s);
            Gson gson = BBCNewsApp.get().getGson();
            try {
                c =  gson.fromJson(isr, ItemCollection.class);
            } finally {
                // Closing in finally releases the reader and the raw stream beneath it even if
                // Gson throws; a failure to close is ignored.
                try {
                    isr.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            Date d = new Date();
            // 7*24*60*60*1000 is 604,800,000 ms, one week, which fits in int arithmetic below
            // Integer.MAX_VALUE.
            d.setTime( new Date().getTime() -7*24*60*60*1000 );
            c.setFetchedTime( d );
        }
        return c;
    }
}
