/*
 * A Diffable section that expands into its child rows and can refresh itself through update.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public interface Group extends Diffable {

    List<Diffable> getChildren();

    void update();
}
