/*
 * Models one media option (type, encoding, size, bitrate) with its candidate connections, and
 * defines an order for both. MediaSelectorModel instances compare by descending bitrate.
 * getValidSortedConnections keeps connections whose priority is 1 to 254. It sorts them so that
 * those with a usable dpw share (1 to 100) come first, by descending share, followed by the rest
 * in ascending priority. It then gives each connection that lacks a share the remainder of 100.
 * Numeric values are stored as strings and parsed on every access.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.Collections;

public class MediaSelectorModel implements Comparable<MediaSelectorModel>
{
    private static final String TAG = MediaSelectorModel.class.getSimpleName();

    /**
     * Protocol, href, priority and dpw are all held as strings. Only dpw has a setter, and the
     * fill step in getValidSortedConnections uses it.
     */
    public static class ConnectionModel implements Comparable<ConnectionModel>
    {
        private String mProtocol;
        private String mHref;
        private String mPriority;
        private String mDpw;


        public ConnectionModel()
        {
        }


        public String getPriority()
        {
            return mPriority;
        }


        /**
         * Returns the raw text only if it parses to an integer from 1 to 100, and null otherwise:
         * "40" gives "40", while "0", "" or "abc" give null. A null result is what marks a
         * connection as having no share.
         */
        public String getDpw()
        {
            String text = null;

            if (mDpw != null) {
                text = (!"".equals(mDpw)) ? mDpw : null;

                if (text != null) {
                    try {
                        int temp = Integer.parseInt(mDpw);

                        if (temp < 1 || temp > 100) {
                            text = null;
                        }
                    } catch (Exception e) {
                        text = null;
                    }
                }
            }

            return text;
        }


        public void setDpw(final int dpw)
        {
            mDpw = String.valueOf(dpw);
        }


        /**
         * Applies the same check as getDpw but returns a number, with -1 for anything unusable. A
         * null mDpw makes parseInt throw, and the catch turns that into -1.
         */
        public int getDpwInt()
        {
            int dpw = -1;

            try {
                dpw = Integer.parseInt(mDpw);

                if (dpw < 1 || dpw > 100) {
                    dpw = -1;
                }
            } catch (Exception e) {
                dpw = -1;
            }

            return dpw;
        }


        /**
         * Returns -1 when the priority is missing. A non-numeric priority throws
         * NumberFormatException to the caller.
         */
        public int getPriorityInt()
        {
            int priority = -1;

            if (mPriority != null) {
                priority = Integer.parseInt(mPriority);
            }

            return priority;
        }


        public String getProtocol()
        {
            return mProtocol;
        }


        public String getHref()
        {
            return mHref;
        }


        /**
         * Accepts priorities from 1 to 254, so a missing priority (-1) is invalid.
         */
        public boolean isValid()
        {
            return (getPriorityInt() > 0 && getPriorityInt() < 255);
        }


        @Override
        public int compareTo(ConnectionModel another)
        {
            int returnThis = -1;

            // When both sides have shares, the larger share sorts first. The default -1 stays when
            // this share is larger: 60 against 40 gives -1, and 40 against 60 gives 1.
            if ((getDpw() != null) && (another.getDpw() != null)) {
                if (getDpwInt() <= another.getDpwInt()) {
                    returnThis = (getDpwInt() < another.getDpwInt()) ? 1 : 0;
                }
            } else {
                // When neither side has a share, the lower priority number sorts first. When only
                // one side has a share, that side sorts first.
                if (getDpw() == null) {
                    if (another.getDpw() == null) {
                        BBCLog.d(TAG, String.format("Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));

                        if (getPriorityInt() > another.getPriorityInt()) {
                            BBCLog.d(TAG, String.format("Return -1 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                            returnThis = 1;
                        } else {
                            if (getPriorityInt() < another.getPriorityInt()) {
                                BBCLog.d(TAG, String.format("Return 1 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                                returnThis = -1;
                            } else {
                                BBCLog.d(TAG, String.format("Return 0 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                                returnThis = 0;
                            }
                        }
                    } else {
                        returnThis = 1;
                    }
                } else {
                    returnThis = -1;
                }
            }

            return returnThis;
        }

    }

    private String mType;
    private String mEncoding;
    private ConnectionModel[] mConnection;
    private String mWidth;
    private String mHeight;
    private String mBitrate;


    public MediaSelectorModel()
    {
    }


    public ConnectionModel[] getConnections()
    {
        return mConnection;
    }


    public ArrayList<ConnectionModel> getValidSortedConnections()
    {
        ArrayList<ConnectionModel> validConnections = new ArrayList<ConnectionModel>();

        if (mConnection != null && mConnection.length > 0) {
            for (ConnectionModel connection : mConnection) {
                if (connection.isValid()) {
                    validConnections.add(connection);
                }
            }

            // Sorting happens before the fill below, so filled-in shares affect only later calls,
            // whose sums then include them.
            Collections.sort(validConnections);

            if (shouldConsiderDpw()) {
                // The sum covers every connection in mConnection, including those dropped as
                // invalid.
                int lastDpw = 0;

                for (ConnectionModel connection : mConnection) {
                    if (connection.getDpw() != null) {
                        lastDpw += connection.getDpwInt();
                    }
                }

                // Each connection without a share gets the whole remainder rather than a split:
                // with shares 30 and 50, every unshared connection is set to 20. If the shares
                // exceed 100, the remainder is negative and getDpw still reads null.
                for (ConnectionModel connection : mConnection) {
                    if (connection.getDpw() == null) {
                        int lessThanHundred = 0;

                        // When the given shares already total 100 the fill is 0, which getDpw still
                        // reads as null.
                        if (lastDpw != 100) {
                            lessThanHundred = 100 - lastDpw;
                        }

                        connection.setDpw(lessThanHundred);
                    }
                }
            }
        }

        return validConnections;
    }


    /**
     * Parses on every call, as do getBitrate and getHeight. A null or non-numeric value throws
     * NumberFormatException.
     */
    public int getWidth()
    {
        return Integer.parseInt(mWidth);
    }


    public int getBitrate()
    {
        return Integer.parseInt(mBitrate);
    }


    public int getHeight()
    {
        return Integer.parseInt(mHeight);
    }


    public String getType()
    {
        return mType;
    }


    public String getEncoding()
    {
        return mEncoding;
    }


    /**
     * True as soon as any connection has a share from 1 to 100.
     */
    public boolean shouldConsiderDpw()
    {
        boolean shouldConsider = false;

        if (mConnection != null && mConnection.length > 0) {
            for (ConnectionModel connection : mConnection) {
                if (connection.getDpw() != null) {
                    shouldConsider = true;
                    break;
                }
            }
        }

        return shouldConsider;
    }


    /**
     * Higher bitrate sorts first: a model at 800 compared with one at 400 gives -1.
     */
    @Override
    public int compareTo(MediaSelectorModel another)
    {
        return (another.getBitrate() > getBitrate()) ? 1 : (another.getBitrate() < getBitrate() ?  -1 : 0);
    }

}
