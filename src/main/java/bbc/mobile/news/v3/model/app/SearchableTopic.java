/*
 * A searchable topic with id, name, an optional disambiguation hint and alternative names.
 * Equality and hashing use only id and name, so the hint can change through its setter without
 * disturbing set or map membership.
 */
package bbc.mobile.news.v3.model.app;

public class SearchableTopic
{
    private String mId;
    private String mName;
    private String mDis;
    /**
     * Nothing shown here assigns this field, so getAlternativeNames returns null for instances
     * built with the constructor.
     */
    private String[] mAlt;

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getDisambiguationHint()
    {
        return mDis;
    }

    public String[] getAlternativeNames()
    {
        return mAlt;
    }

    public SearchableTopic(String id, String name, String disambiguationHint) {
        mId = id;
        mName = name;
        mDis = disambiguationHint;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SearchableTopic that = (SearchableTopic) o;

        final boolean result;
        // Requires non-null id and name on this object; the hint and alternative names are
        // ignored.
        if (!mId.equals(that.mId)) {
            result = false;
        }
        else if (!mName.equals(that.mName)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the usual 31 multiplier, keeping hashCode
        // consistent with equals.
        int result = mId.hashCode();
        result = 31 * result + mName.hashCode();
        return result;
    }

    public void setDisambiguationHint(String disambiguationHint) {
        mDis = disambiguationHint;
    }
}
