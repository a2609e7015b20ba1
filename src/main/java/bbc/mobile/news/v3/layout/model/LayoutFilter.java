/*
 * Describes which layout fits by four optional string arrays: content, site, format and
 * orientation. Builder fills the arrays and returns a copy. ByFilter tests a candidate's filter
 * against a reference filter on all four fields. getLayoutWithHighestSpecificity scores layouts by
 * which fields they set and returns the top scorer.
 */
package bbc.mobile.news.v3.layout.model;

import bbc.mobile.news.v3.model.filter.Predicate;
import bbc.mobile.news.v3.common.util.Utils;

import java.util.List;

public class LayoutFilter implements Cloneable {

    /**
     * Any of these may be null, and specificity scoring treats a null or empty array as unset.
     */
    private String[] mContent, mSite, mFormat, mOrientation;

    /**
     * Private, so code outside the class gets instances from Builder or from a JSON context, as
     * LayoutModel does.
     */
    private LayoutFilter() {
        // empty
    }

    public String[] getContent() {
        return mContent;
    }

    public String[] getSite() {
        return mSite;
    }

    public String[] getFormat() {
        return mFormat;
    }

    public String[] getOrientation() {
        return mOrientation;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Returns null for an empty list or when no layout sets any field, since a score of 0 never
     * beats the starting count of 0. Ties keep the earlier layout because the comparison is
     * strict.
     */
    public static LayoutModel getLayoutWithHighestSpecificity(List<LayoutModel> layoutModelList) {
        int count = 0;
        LayoutModel highestLayoutModel = null;
        for(LayoutModel lm : layoutModelList){
            int currentCount = 0;
            if(lm.getFilter().getContent() != null && lm.getFilter().getContent().length > 0){
                // The weights are powers of two, so each field outranks all lower ones together:
                // content alone scores 8, while format, orientation and site together score
                // 4+2+1=7.
                currentCount += 8;
            }
            if(lm.getFilter().getFormat() != null && lm.getFilter().getFormat().length > 0){
                currentCount += 4;
            }
            if(lm.getFilter().getOrientation() != null && lm.getFilter().getOrientation().length > 0){
                currentCount += 2;
            }
            if(lm.getFilter().getSite() != null && lm.getFilter().getSite().length > 0){
                currentCount += 1;
            }
            if(currentCount > count){
                count = currentCount;
                highestLayoutModel = lm;
            }
        }
        return highestLayoutModel;
    }

    public static class ByFilter<T extends GetFilter> implements Predicate<T> {
        protected LayoutFilter mFilter;

        public ByFilter(LayoutFilter filter) {
            mFilter = filter;
        }

        /* For building Applicability Predicates */
        @Override
        public boolean apply(GetFilter element) {
            boolean applicable = false;
            if (element != null) {
                LayoutFilter filter = element.getFilter();
                boolean contents, sites, formats, orientation;
                contents = Utils.anyEqualsIgnoreCase(mFilter.mContent, filter.mContent);
                sites = Utils.anyEqualsIgnoreCase(mFilter.mSite, filter.mSite);
                formats = Utils.anyStartsWith(mFilter.mFormat, filter.mFormat);
                orientation = Utils.anyEqualsIgnoreCase(mFilter.mOrientation, filter.mOrientation);
                // A candidate passes only if all four fields match, and a null element is never
                // applicable. Format uses a different helper from the other three.
                applicable = contents && sites && formats && orientation;
            }
            return applicable;
        }
    }

    public static class Builder {
        private LayoutFilter mFilter;

        public Builder() {
            mFilter = new LayoutFilter();
        }

        public Builder setContent(String... content) {
            mFilter.mContent = content;
            return this;
        }

        public Builder setSite(String... site) {
            mFilter.mSite = site;
            return this;
        }

        public Builder setFormat(String... format) {
            mFilter.mFormat = format;
            return this;
        }

        public Builder setOrientation(String... orientation) {
            mFilter.mOrientation = orientation;
            return this;
        }

        /**
         * Object.clone makes a shallow copy, so the built filter shares the arrays, but later
         * setter calls on this Builder don't change it. LayoutFilter implements Cloneable, so the
         * catch is there only because clone declares the checked exception.
         */
        public LayoutFilter build() {
            try {
                return (LayoutFilter) mFilter.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public interface GetFilter {
        LayoutFilter getFilter();
    }
}
