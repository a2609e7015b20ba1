/*
 * Gives FollowModel a separate type built from a name and a URI, adding nothing.
 */
package bbc.mobile.news.v3.content.model.app;

import bbc.mobile.news.v3.model.app.FollowModel;

public class HandrailModel extends FollowModel {

    public HandrailModel(String name, String uri) {
        super(name, uri);
    }
}
