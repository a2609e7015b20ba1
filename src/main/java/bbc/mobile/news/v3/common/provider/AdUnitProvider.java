package bbc.mobile.news.v3.common.provider;

/**
 * The ad unit id for the home or the international edition; may be null when there is none.
 */
public interface AdUnitProvider {

    String getAdUnitId(boolean isHomeEdition);

    String getAdUnitId(boolean isHomeEdition, String[] adUnitPath);
}
