/*
 * Turns the policy's default content list into navigation units, one unit per entry, in the same
 * order. The my-news entry becomes a live my-news unit from the factory. Every other entry becomes
 * an unchanged unit carrying a fixed GroupPrimary item. All work happens in the constructor, and
 * getUnits returns the resulting list.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.ArrayList;
import java.util.List;

class PolicyItemCreator {

    private final List<NavigationUnit> units = new ArrayList<>();

    PolicyItemCreator(List<PolicyModel.DefaultContent.Content> contentList, NavigationUnitFactory unitFactory) {
        populateUnits(contentList, unitFactory);
    }

    private void populateUnits(List<PolicyModel.DefaultContent.Content> contentList, NavigationUnitFactory unitFactory) {
        // A null list leaves units empty instead of throwing.
        if (contentList == null) {
            return;
        }

        for (int i = 0; i < contentList.size(); i++) {
            PolicyModel.DefaultContent.Content content = contentList.get(i);
            // Each entry needs a non-null id, since equals is called on it.
            if (content.getId().equals("/newsapps/news/my_news")) {
                units.add(unitFactory.createMyNewsUnit());
            } else {
                units.add(unitFactory.createUnchangedUnit(toNavItem(content)));
            }

        }
    }

    private NavDrawerItemModel toNavItem(PolicyModel.DefaultContent.Content content) {
        return new NavDrawerItemModel(
                content.getName(),
                content.getType(),
                content.getId(),
                NavDrawerItemType.GroupPrimary,
                content.getMediaContent()
        );
    }

    List<NavigationUnit> getUnits() {
        return units;
    }
}
