package bbc.mobile.news.v3.common.model.app;

import java.io.Serializable;

/**
 * An endpoint entry: flagpole state, time-to-live in seconds, and target href.
 */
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

    /**
     * mFlag must not be null. The comparison ignores case, so "GREEN" and "Green" both count.
     */
    public boolean isFlagpoleGreen()
    {
        return "green".equals(mFlag.toLowerCase());
    }

    public int getTtl()
    {
        return mTtl;
    }

    /**
     * Seconds to milliseconds, e.g. a ttl of 60 gives 60000.
     */
    public int getTtlMillis()
    {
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
     * Endpoint keys passed to PolicyModel.getEndpoint.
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
    }
}
