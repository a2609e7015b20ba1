/*
 * Builds the list of handrail sections to show in navigation, dropping every item the user already
 * follows. The constructor does all the work once. It walks the model's sections in order and
 * keeps a trimmed copy of each section that still has unfollowed items. getSections then returns
 * that list.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.model.app.HandrailModel;

import java.util.ArrayList;
import java.util.List;

class NavigationHandrailExtractor {

    List<HandrailModel.Section> sections = new ArrayList<>();

    NavigationHandrailExtractor(FollowManager.Followed followed, HandrailModel model) {
        for (HandrailModel.Section section : model.getSections()) {
            HandrailModel.Section newSection = removeFollowedItems(followed, section);
            if (newSection != null) {
                sections.add(newSection);
            }
        }
    }

    /**
     * Returns a clone of section without its followed items, or null when the section has no items
     * or every item is followed. Example: three items with one followed gives a two-item clone,
     * while three of three followed gives null, so the constructor skips the section.
     */
    @Nullable
    private HandrailModel.Section removeFollowedItems(FollowManager.Followed followed, HandrailModel.Section section) {
        List<HandrailModel.Section.Item> followedItems = new ArrayList<>();
        HandrailModel.Section newSection = section.clone();
        for (HandrailModel.Section.Item item : section.getItems()) {
            if (followed.isFollowed(item.getContentId())) {
                followedItems.add(item);
            }
        }

        if (!section.getItems().isEmpty() && followedItems.size() != newSection.getItems().size()) {
            newSection.getItems().removeAll(followedItems);
            return newSection;
        }
        return null;
    }

    List<HandrailModel.Section> getSections() {
        return sections;
    }
}
