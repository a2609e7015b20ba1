/*
 * Holds a module's filter settings, built only through getFromConfig because the constructor is
 * private. Only keys present in the config map are copied. Numbers arrive as Double and are cut to
 * int. When absent, offset and limit read back as 0 and strictMatch as false.
 */
package bbc.mobile.news.v3.layout.model;

import java.util.List;
import java.util.Map;

public class ModuleFilter
{
    private String[] mPrimary;

    private String[] mSecondary;

    private Integer mOffset;

    private Integer mLimit;

    private Boolean mStrictMatch;

    private List<ModuleFilter> mSubFilters;

    private ModuleFilter()
    {

    }
    
    public String[] getPrimary()
    {
        return mPrimary;
    }

    public String[] getSecondary()
    {
        return mSecondary;
    }
    
    public Integer getOffset()
    {
        // A missing offset reads as 0 rather than null, so callers can unbox it directly.
        return mOffset != null ? mOffset : 0;
    }
    
    public Integer getLimit()
    {
        return mLimit != null ? mLimit : 0;
    }
    
    public boolean isStrictMatch()
    {
        // Comparing against Boolean.TRUE makes both null and false count as not strict.
        return Boolean.TRUE.equals(mStrictMatch);
    }
    
    public static ModuleFilter getFromConfig(Map<String, Object> filterData)
    {
        ModuleFilter filter = new ModuleFilter();

        if(filterData.containsKey("primary"))
        {
            // The value must be a List of String, or the cast fails when elements are read or
            // copied.
            final List<String> temp = (List<String>)filterData.get("primary");
            filter.mPrimary = temp.toArray(new String[temp.size()]);
        }

        if(filterData.containsKey("secondary"))
        {
            final List<String> temp = (List<String>)filterData.get("secondary");
            filter.mSecondary = temp.toArray(new String[temp.size()]);
        }

        if(filterData.containsKey("offset"))
        {
            // The value must be a non-null Double; the int cast truncates, so 2.9 becomes 2.
            final double offset = (Double) filterData.get("offset");
            filter.mOffset = (int)offset;
        }

        if(filterData.containsKey("limit"))
        {
            final double limit = (Double) filterData.get("limit");
            filter.mLimit = (int)limit;
        }

        if(filterData.containsKey("strictMatch"))
        {
            // A stored null stays null, which isStrictMatch reads as false.
            filter.mStrictMatch = (Boolean)filterData.get("strictMatch");
        }
        
        return filter;
    }

    public List<ModuleFilter> getSubFilters()
    {
        return mSubFilters;
    }

    @Override
    public String toString()
    {
        return super.toString();
    }

}
