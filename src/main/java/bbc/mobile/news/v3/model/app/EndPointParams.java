/*
 * Describes one service endpoint: a flag string, a time-to-live in seconds and an href, plus the
 * EndPoint keys used to look endpoints up. It is a Serializable value object whose fields are set
 * only by the constructor.
 */
package bbc.mobile.news.v3.model.app;

import java.io.Serializable;
import java.util.Locale;

public class EndPointParams implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String mFlag;
    private int mTtl;
    private String mHref;

    public EndPointParams(String flag, int ttl, String href)
    {
        mFlag = flag;
        mTtl = ttl;
        mHref = href;
    }

    public String getFlagpole()
    {
        return mFlag;
    }

    public boolean isFlagpoleGreen()
    {
        // Case-insensitive check, so "GREEN" and "Green" both count as green. It requires a
        // non-null flag.
        return "green".equals(mFlag.toLowerCase());
    }

    public int getTtl()
    {
        return mTtl;
    }

    public int getTtlMillis()
    {
        // Converts seconds to milliseconds in int arithmetic, so 300 gives 300000. Values above
        // 2147483 seconds overflow.
        return mTtl * 1000;
    }

    public String getHref()
    {
        return mHref;
    }

    @Override
    public String toString()
    {
        return "EndPointParams{" +
                "mFlag='" + mFlag + '\'' +
                ",\n mTtl=" + mTtl +
                ",\n mHref='" + mHref + '\'' +
                '}';
    }

    /**
     * Endpoint keys passed to PolicyModel.getEndpoint. Each is found in the policy's endpoint map
     * under its id, the lower-case name (e.g. "search_topics").
     */
    public enum EndPoint
    {
        POLICY,
        CONTENT,
        LAYOUT,
        MEDIA,
        ICHEF,
        COMMENTARY,
        LOCATOR,
        LOCATOR_NEWSREGION,
        BASE,
        RESOLVER,
        FLAGPOLE,
        ADUNITS, 
        FOLLOWTOPICS, 
        VISUAL_JOURNALISM,
        HANDRAIL,
        HANDRAIL_LIST,
        FOLLOW_TOPICS,
        SEARCH_TOPICS,
        SEARCH_ARTICLES,
        AD_UNIT,
        MEDIA_SELECTOR_INSECURE,
        MEDIA_SELECTOR_SECURE;

        public String getId()
        {
            // Locale.ROOT makes the lower-casing independent of the device language, so each
            // constant always maps to the same id.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
