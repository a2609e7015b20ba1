/*
 * Declares what callers use from the location manager: the failure flag, a snapshot of suggested
 * local news regions and the foreground trigger. It also defines the LocalNewsModel value that
 * carries one region's name, id and the coordinates it was found for.
 */
package bbc.mobile.news.v3.managers;

import java.util.List;

public interface LocationManagerInterface {
    boolean hasFailedToFetchLocationResults();
    List<LocalNewsModel> getSuggestions();
    void onAppForegrounded();

    public static class LocalNewsModel {
        public final String id;
        public final String name;
        public final double lat;
        public final double longi;

        public LocalNewsModel(String name, String id, double lat, double longi) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.longi = longi;
        }

        /**
         * Equality and hash use only id, so models for the same region from different coordinates
         * count as one in a set, and all models with a null id equal each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LocalNewsModel that = (LocalNewsModel) o;

            if (id != null ? !id.equals(that.id) : that.id != null) return false;

            return true;
        }

        @Override
        public String toString() {
            return String.format("%s, %s, %f, %f", name, id, lat, longi);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

}
