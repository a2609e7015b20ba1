package bbc.mobile.news.v3.model.content;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * One media rendition with its connections. Numeric fields are kept as strings and parsed on each
 * read.
 */
public class MediaSelectorModel implements Comparable<MediaSelectorModel> {

    private static final String TAG = MediaSelectorModel.class.getSimpleName();

    private String mWidth;

    private String mHeight;

    private String mBitrate;

    private String mType;

    private String mEncoding;

    private ConnectionModel[] mConnection;

    /**
     * @return The connections
     */
    public ConnectionModel[] getConnections() {
        return mConnection;
    }

    /**
     * @return All connections for the model which are valid, sorted by priority
     *         accordingly
     */
    public ArrayList<MediaSelectorModel.ConnectionModel> getValidSortedConnections() {
        // Valid means a priority from 1 to 254; other connections are dropped before sorting.
        ArrayList<ConnectionModel> validConnections = new ArrayList<ConnectionModel>();
        if (mConnection != null) {
            for (ConnectionModel model : mConnection) {
                if (model.isValid()) {
                    validConnections.add(model);
                }
            }

            // Sorts based on dpw, then priority
            Collections.sort(validConnections);

            // Fill in missing dpws with the remainder up to 100
            if (shouldConsiderDpw()) {
                // The fill walks every connection in declaration order, including invalid ones,
                // and writes into the shared objects, so the value persists on later calls.
                // Example: dpws 60, 30, missing gives the missing one 10, then the walk stops. A
                // sum of 100 gives 0 and a sum above 100 a negative value; getDpw treats both as
                // missing.
                int dpwAggregate = 0;

                for (ConnectionModel connectionModel : mConnection) {
                    if (connectionModel.getDpw() != null) {
                        dpwAggregate += connectionModel.getDpwInt();
                    }
                }

                for (ConnectionModel connectionModel : mConnection) {
                    if (connectionModel.getDpw() == null) {
                        // If the dpw values already add up to 100, the remaining ones get 0
                        connectionModel.setDpw((dpwAggregate != 100) ? (100 - dpwAggregate) : 0);

                        if (dpwAggregate != 100) {
                            break;
                        }
                    }
                }
            }
        }
        return validConnections;
    }

    /**
     * Returns the best available connection, using dpw to select
     */
    public ConnectionModel getBestConnection(Random random) {
        ConnectionModel connection = null;
        ArrayList<ConnectionModel> validConnections = getValidSortedConnections();
        if (shouldConsiderDpw()) {

            // nextInt(100) yields 0 to 99, so the draw runs from 1 to 100.
            int randomInteger = random.nextInt(100) + 1;
            int dpwAggregate = 0;

            // Picks by cumulative weight: dpws 70 and 30 choose the first for draws 1 to 70 and
            // the second for 71 to 100. Returns null if no running sum reaches the draw.
            for (ConnectionModel connectionModel : validConnections) {
                if (connectionModel.getDpw() != null) {
                    dpwAggregate += connectionModel.getDpwInt();
                    if (randomInteger <= dpwAggregate) {
                        connection = connectionModel;
                        break;
                    }
                }
            }
        } else if (validConnections.size() > 0) {
            // Without any dpw, the first sorted entry is the valid connection with the lowest
            // priority number.
            connection = validConnections.get(0);
        }
        return connection;
    }

    /**
     * @return The width
     */
    public int getWidth() {
        // Throws NumberFormatException when the field is null or not numeric; the same holds for
        // bitrate and height.
        return Integer.valueOf(mWidth);
    }

    /**
     * @return The bitrate
     */
    public int getBitrate() {
        return Integer.valueOf(mBitrate);
    }

    /**
     * @return The height
     */
    public int getHeight() {
        return Integer.valueOf(mHeight);
    }

    /**
     * @return The type
     */
    public String getType() {
        return mType;
    }

    /**
     * @return The encoding
     */
    public String getEncoding() {
        return mEncoding;
    }


    /**
     * @return If connections should be considered using DPWs
     */
    public boolean shouldConsiderDpw() {
        // True when at least one connection, valid or not, has a dpw from 1 to 100.
        boolean dpw = false;
        if (mConnection != null && mConnection.length > 0) {
            for (ConnectionModel model : mConnection) {
                if (model.getDpw() != null) {
                    dpw = true;
                    break;
                }
            }
        }
        return dpw;
    }

    @Override
    public int compareTo(MediaSelectorModel another) {
        // Reversed order, so a higher bitrate sorts first.
        return (another.getBitrate() > getBitrate() ? 1 : (another.getBitrate() < getBitrate() ? -1 : 0));
    }


    public static class ConnectionModel implements Comparable<ConnectionModel> {

        /**
         * The priority of the connection; a lower number means a higher priority
         */
        private String mPriority;

        private String mProtocol;

        private String mHref;

        /**
         * The Distribution Prioritization Weighing (DPW), expected to be an
         * integer from 1 to 100.
         */
        private String mDpw;


        /**
         * @return the priority String
         */
        public String getPriority() {
            return mPriority;
        }

        /**
         * @return the DPW as String, or null if it is not a number from 1 to 100
         */
        public String getDpw() {
            // Returns the raw string only when it parses to 1 to 100; missing, non-numeric or
            // out-of-range values give null.
            String dpw = null;

            if (mDpw == null) {
                dpw = mDpw;
            } else {
                try {
                    int dpwInt = Integer.valueOf(mDpw);

                    if (dpwInt >= 1 && dpwInt <= 100) {
                        dpw = mDpw;
                    }
                } catch (Exception e) {
                    //Nothing to do here
                }

            }

            return dpw;
        }

        /**
         * @param dpw the dpw to set
         */
        public void setDpw(int dpw) {
            this.mDpw = String.valueOf(dpw);
        }

        /**
         * @return the DPW as string converted in int
         */
        public int getDpwInt() {
            // -1 marks a missing, non-numeric or out-of-range value, matching the null cases of
            // getDpw.
            int dpw = -1;

            try {
                dpw = Integer.valueOf(mDpw);

                if (dpw < 1 || dpw > 100) {
                    dpw = -1;
                }

            } catch (Exception e) {
                //nothing to do
            }

            return dpw;
        }

        /**
         * @return the priority as integer
         */
        public int getPriorityInt() {
            // Null gives -1, which isValid rejects; a non-numeric priority throws
            // NumberFormatException.
            return mPriority != null ? Integer.valueOf(mPriority) : -1;
        }

        /**
         * @return The protocol
         */
        public String getProtocol() {
            return mProtocol;
        }

        /**
         * @return The href
         */
        public String getHref() {
            return mHref;
        }

        public boolean isValid() {
            return getPriorityInt() > 0 && getPriorityInt() < 255;
        }


        @Override
        public int compareTo(ConnectionModel another) {
            // Note, higher priority is the lowest number
            int compareResult = -1;

            // Connections with a dpw come first, higher dpw earlier. When neither has one, the
            // lower priority number comes earlier. If only this one has a dpw, the initial -1
            // keeps it first.
            if (getDpw() != null && another.getDpw() != null) {
                compareResult = (getDpwInt() > another.getDpwInt() ? -1 : (getDpwInt() < another.getDpwInt() ? 1 : 0));
            } else {
                if (getDpw() == null) {

                    if (another.getDpw() != null) {
                        compareResult = 1;
                    } else {
                        BBCLog.d(TAG, String.format("Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));

                        if (this.getPriorityInt() > another.getPriorityInt()) {
                            compareResult = 1;
                            BBCLog.d(TAG, String.format("Return -1 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                        } else if (this.getPriorityInt() < another.getPriorityInt()) {
                            compareResult = -1;
                            BBCLog.d(TAG, String.format("Return 1 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                        } else {
                            compareResult = 0;
                            BBCLog.d(TAG, String.format("Return 0 : Priority this %d, that %d", getPriorityInt(), another.getPriorityInt()));
                        }
                    }
                }
            }
            return compareResult;
        }
    }
}
