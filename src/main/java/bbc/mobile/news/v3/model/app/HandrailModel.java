/*
 * Serializable model of the handrail: a list of named sections, each holding items with a name,
 * type and content id.
 */
package bbc.mobile.news.v3.model.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object to represent the handrail data structure
 */
public class HandrailModel implements Serializable {

    private List<Section> mSections;

    public List<Section> getSections() {
        return mSections;
    }

    public static class Section implements Serializable {
        private String mName;
        private List<Item> mItems;

        public String getName() {
            return mName;
        }

        public List<Item> getItems() {
            return mItems;
        }

        /**
         * Copies the item list into a new ArrayList but shares the Item objects, so adding to or
         * removing from the copy's list leaves the original alone; a null item list makes the
         * ArrayList constructor throw NullPointerException.
         */
        @Override
        public Section clone() {
            Section section = new Section();
            section.mName = mName;
            section.mItems = new ArrayList<>(mItems);
			return section;
		}

        public static class Item implements Serializable {
            private String mName;
            private String mType;
            private String mContentId;

            public String getContentId() {
                return mContentId;
            }

            public String getName() {
                return mName;
            }

            public String getType() {
                return mType;
            }
        }
    }
}
