package bbc.mobile.news.v3.model.app;

/**
 * Local News-model - similar to a location
 */
public class LocalNewsModel
{

    /**
     * Name of this location
     */
    public final String name;

    /**
     * The id to use against the local news api
     */
    public final String id;

    /**
     * Coordinates are kept for display and callers only. They take no part in equality.
     */
    public final double lat;
    public final double longi;


    public LocalNewsModel(String name, String id, double lat, double longi)
    {
        super();
        this.id = id;
        this.name = name;

        this.lat = lat;
        this.longi = longi;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality uses only id and the exact class. Two null ids are equal, and name and
        // coordinates are ignored.
        return this == o || (o != null && getClass() == o.getClass() && !(id == null && ((LocalNewsModel) o).id != null) && !(id != null && !id.equals(((LocalNewsModel) o).id)));

    }

    @Override
    public String toString()
    {
        return String.format("%s, %s, %f, %f", name, id, lat, longi);
    }

    @Override
    public int hashCode()
    {
        // Matches equals: hashes id alone, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
