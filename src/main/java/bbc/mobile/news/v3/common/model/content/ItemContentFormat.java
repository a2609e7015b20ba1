/*
 * Closed set of content format identifiers, each carrying the exact string used in JSON. toString
 * and getFormat both return that string, so printing a value yields the JSON form, and
 * ItemContent.Deserializer compares the raw format field against the LiveEvent string.
 */
package bbc.mobile.news.v3.common.model.content;

public enum ItemContentFormat {

    LegacyIndex("bbc.mobile.news.cps.idx"),
    LegacyFixture("bbc.mobile.news.cps.fix"),
    LegacyHyper("bbc.mobile.news.cps.hyp"),
    NewsApps("bbc.mobile.news.format.newsapps"),
    Textual("bbc.mobile.news.format.textual"),
    Interactive("bbc.mobile.news.format.interactive"),
    LiveEvent("bbc.mobile.news.format.liveevent"),
    Commentary("bbc.mobile.news.format.commentary"),
    Media("bbc.mobile.news.format.media"),
    Video("bbc.mobile.news.format.video"),
    Audio("bbc.mobile.news.format.audio"),
    Image("bbc.mobile.news.format.image"),
    PhotoGallery("bbc.mobile.news.format.photogallery"),
    Correspondent("bbc.mobile.news.format.correspondent"),
    Event("bbc.linkeddata.concepts.event"),
    Organisation("bbc.linkeddata.concepts.organisation"),
    Person("bbc.linkeddata.concepts.person"),
    Place("bbc.linkeddata.concepts.place"),
    Theme("bbc.linkeddata.concepts.theme"),
    Storyline("bbc.linkeddata.concepts.storyline");

    private final String mFormat;

    ItemContentFormat(final String format) {
        mFormat = format;
    }

    public String getFormat() {
        return mFormat;
    }

    @Override
    public String toString() {
        return mFormat;
    }

    /**
     * Linear scan by exact, case-sensitive match: passing the Video string returns Video, while an
     * unknown value or null returns null, since equals(null) is false.
     */
    public static ItemContentFormat fromJson(String jsonContentType) {
        for (ItemContentFormat format : ItemContentFormat.values()) {
            if (format.mFormat.equals(jsonContentType))
                return format;
        }
        return null;
    }

}
