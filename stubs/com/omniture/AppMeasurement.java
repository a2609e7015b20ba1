/*
 * Stand-in for the Omniture (Adobe SiteCatalyst) AppMeasurement library, which no registry serves.
 * Only the members the app calls: the report suite and server, the per-hit variables, clearVars,
 * track and trackLink. A hit is not sent anywhere: it is composed into its query string and written
 * to the log under the tag "AppMeasurement".
 */
package com.omniture;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AppMeasurement {

    public String account;
    public String trackingServer;

    public String pageName;
    public String channel;
    public String events;
    public String pe;
    public String prop2;
    public String eVar2;
    public String prop3;
    public String eVar3;
    public String prop4;
    public String eVar4;
    public String prop5;
    public String eVar5;
    public String prop6;
    public String eVar6;
    public String prop15;
    public String eVar15;
    public String prop16;
    public String eVar16;
    public String prop17;
    public String eVar17;
    public String prop18;
    public String eVar18;
    public String prop21;
    public String eVar21;
    public String prop23;
    public String eVar23;
    public String prop31;
    public String eVar31;
    public String prop57;
    public String eVar57;
    public String prop67;
    public String eVar67;
    public String prop68;
    public String eVar68;
    public String prop69;
    public String eVar69;
    public String prop70;
    public String eVar70;

    private final Context context;

    public AppMeasurement(Context context) {
        this.context = context;
    }

    /** Clears the variables of the last hit; account and trackingServer stay. */
    public void clearVars() {
        for (Field field : hitFields()) {
            try {
                field.set(this, null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A page view. */
    public void track() {
        send(null, null, null);
    }

    /** A link click: its URL, its link type ("o" custom, "d" download, "e" exit) and its name. */
    public void trackLink(String linkUrl, String linkType, String linkName) {
        send(linkUrl, linkType, linkName);
    }

    private void send(String linkUrl, String linkType, String linkName) {
        Uri.Builder hit = new Uri.Builder().scheme("https").authority(trackingServer)
                .appendPath("b").appendPath("ss").appendPath(account).appendPath("1");
        for (Field field : hitFields()) {
            try {
                Object value = field.get(this);
                if (value != null) {
                    hit.appendQueryParameter(field.getName().replace("prop", "c").replace("eVar", "v"), value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (linkType != null) {
            hit.appendQueryParameter("pev1", linkUrl);
            hit.appendQueryParameter("pev2", linkName);
        }
        Log.i("AppMeasurement", context.getPackageName() + " " + hit.build());
    }

    private static java.util.List<Field> hitFields() {
        java.util.List<Field> fields = new java.util.ArrayList<Field>();
        for (Field field : AppMeasurement.class.getDeclaredFields()) {
            int m = field.getModifiers();
            if (Modifier.isPublic(m) && !Modifier.isStatic(m) && field.getType() == String.class
                    && !field.getName().equals("account") && !field.getName().equals("trackingServer")) {
                fields.add(field);
            }
        }
        return fields;
    }
}
