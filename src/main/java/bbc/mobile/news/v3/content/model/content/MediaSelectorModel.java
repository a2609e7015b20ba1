/*
 * Describes one media encoding option and chooses among its connections. Each connection may carry
 * a dpw weight from 1 to 100. When any does, getBestConnection makes a weighted random pick;
 * otherwise it takes the first valid connection in priority order. getValidSortedConnections
 * filters by priority, sorts, and fills in a missing weight, so it changes connection state as a
 * side effect. Numeric fields are kept as strings and parsed on each read.
 */
package bbc.mobile.news.v3.content.model.content;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Model class for media Selector model.
 */
public class MediaSelectorModel implements Comparable<MediaSelectorModel> {

    /**
     * Log tag used by the debug output in ConnectionModel.compareTo.
     */
    private static final String TAG = MediaSelectorModel.class.getSimpleName();

    private String mWidth;
    private String mBitrate;
    private String mEncoding;
    private String mType;
    private String mHeight;
    private ConnectionModel mConnection[];

    public ConnectionModel[] getConnections() {
        return mConnection;
    }

    /**
     * Keeps only connections with priority 1 to 254 and sorts them with ConnectionModel.compareTo.
     * When weights are in use, it then sums the usable dpw over all connections, valid or not, and
     * writes a weight into those lacking one. The list is already sorted when these weights are
     * written.
     */
    public ArrayList<ConnectionModel> getValidSortedConnections() {
        ArrayList<ConnectionModel> sortedConnections = new ArrayList<ConnectionModel>();
        if (mConnection != null) {
            for (ConnectionModel connectionModel : mConnection) {
                if (connectionModel.isValid()) {
                    sortedConnections.add(connectionModel);
                }
            }
            Collections.sort(sortedConnections);
            if (shouldConsiderDpw()) {
                int totalDpw = 0;
                for (ConnectionModel connectionModel : mConnection) {
                    if (connectionModel.getDpw() != null) {
                        totalDpw += connectionModel.getDpwInt();
                    }
                }
                for (ConnectionModel connectionModel : mConnection) {
                    if (connectionModel.getDpw() == null) {
                        int newDpw = 0;
                        // If the weights already total 100, each unweighted connection gets 0,
                        // which getDpw still reads as null. Otherwise only the first unweighted
                        // one gets the remainder and the loop stops: weights 70 and none give the
                        // second connection 30.
                        if (totalDpw != 100) {
                            newDpw = 100 - totalDpw;
                        }
                        connectionModel.setDpw(newDpw);
                        if (totalDpw != 100) {
                            break;
                        }
                    }
                }
            }
        }
        return sortedConnections;
    }

    /**
     * Without weights, returns the first valid connection after sorting, or null if none is valid.
     */
    public ConnectionModel getBestConnection(Random random) {
        ConnectionModel bestConnection = null;
        ArrayList<ConnectionModel> connections = getValidSortedConnections();
        if (shouldConsiderDpw()) {
            // Draws 1 to 100. With dpw 70 and 30, a draw of 1 to 70 picks the first and 71 to 100
            // the second; returns null if the running total never reaches the draw.
            int randomSelection = random.nextInt(100) + 1;
            int dpwTotalSoFar = 0;
            for (ConnectionModel connectionModel : connections) {
                if (connectionModel.getDpw() != null) {
                    dpwTotalSoFar += connectionModel.getDpwInt();
                    if (randomSelection <= dpwTotalSoFar) {
                        bestConnection = connectionModel;
                        break;
                    }
                }
            }
        } else  {
            if (connections.size() > 0) {
                bestConnection = connections.get(0);
            }
        }
        return bestConnection;
    }

    /**
     * Integer.valueOf throws NumberFormatException if the string is null or not numeric; the same
     * holds for getBitrate and getHeight.
     */
    public int getWidth() {
        return Integer.valueOf(mWidth);
    }

    public int getBitrate() {
        return Integer.valueOf(mBitrate);
    }

    public int getHeight() {
        return Integer.valueOf(mHeight);
    }

    public String getType() {
        return mType;
    }

    public String getEncoding() {
        return mEncoding;
    }

    /**
     * True when at least one connection has a dpw that getDpw accepts, that is, a number from 1 to
     * 100.
     */
    public boolean shouldConsiderDpw() {
        boolean shouldConsiderDpw = false;

        if(mConnection != null && mConnection.length > 0) {
            for (ConnectionModel connectionModel : mConnection) {
                if (connectionModel.getDpw() != null) {
                    shouldConsiderDpw = true;
                    break;
                }
            }
        }
        return shouldConsiderDpw;
    }

    @Override
    public int compareTo(MediaSelectorModel another) {
        if (another.getBitrate() > getBitrate()) {
            return 1;
        } else if (another.getBitrate() < getBitrate()) {
            return -1;
        } else {
            return 0;
        }
    }

    public static class ConnectionModel implements Comparable<ConnectionModel> {
        private String mPriority;
        private String mProtocol;
        private String mDpw;
        private String mHref;

        public String getPriority() {
            return mPriority;
        }

        /**
         * Returns the raw dpw string only when it is null or parses to a number from 1 to 100.
         * Empty, non-numeric or out-of-range values such as "0" or "150" all yield null.
         */
        public String getDpw() {
            String dpw = null;
            if (mDpw != null) {
                if ("".equals(mDpw)) {
                    return dpw;
                } else {
                    try {
                        int dpwInt = Integer.valueOf(mDpw);
                        if (dpwInt < 1 || dpwInt > 100) {
                            return dpw;
                        }
                    } catch (Exception ex) {
                        return dpw;
                    }
                }
            }
            dpw = mDpw;
            return dpw;
        }

        public void setDpw(int dpw) {
            mDpw = String.valueOf(dpw);
        }

        /**
         * Parses dpw, returning -1 for null, unparseable or out-of-range values.
         */
        public int getDpwInt() {
            int dpw = -1;
            try {
                dpw = Integer.valueOf(mDpw);
                if (dpw < 1 || dpw > 100) {
                    dpw = -1;
                }
            } catch (Exception ex) {

            }
            return dpw;
        }

        /**
         * Returns -1 for a null priority; a non-numeric priority throws NumberFormatException.
         */
        public int getPriorityInt() {
            int priority = -1;
            if (mPriority != null) {
                priority = Integer.valueOf(mPriority);
            }
            return priority;
        }

        public String getProtocol() {
            return mProtocol;
        }

        public String getHref() {
            return mHref;
        }

        public boolean isValid() {
            return getPriorityInt() > 0 && getPriorityInt() < 255;
        }

        @Override
        public int compareTo(ConnectionModel another) {
            int returnInt = -1;
            if (getDpw() != null && another.getDpw() != null) {
                if (getDpwInt() > another.getDpwInt()) {
                    returnInt = -1;
                } else if (getDpwInt() < another.getDpwInt()) {
                    returnInt = 1;
                } else {
                    returnInt = 0;
                }
            } else if (getDpw() == null) {
                if (another.getDpw() != null) {
                    returnInt = 1;
                } else {
                    BBCLog.d(TAG, String.format("Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                    if (getPriorityInt() > another.getPriorityInt()) {
                        BBCLog.d(TAG, String.format("Return -1 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                        returnInt = 1;
                    } else if (getPriorityInt() < another.getPriorityInt()) {
                        BBCLog.d(TAG, String.format("Return 1 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                        returnInt = -1;
                    } else {
                        BBCLog.d(TAG, String.format("Return 0 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                        returnInt = 0;
                    }
                }
            }
            return returnInt;
        }
    }
}
