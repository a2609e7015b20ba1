/*
 * Closed set of content formats, each tied to the string used for it in JSON. fromJson maps such a
 * string back to its constant by scanning the values in declaration order, and returns null for an
 * unknown or null string. toString and getFormat both give that string back, so a constant
 * concatenated into text shows its JSON value.
 */
package bbc.mobile.news.v3.model.content;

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
    Storyline("bbc.linkeddata.concepts.storyline"),
    ;

    private final String mFormat;

    ItemContentFormat(String format) {
        mFormat = format;
    }

    public static ItemContentFormat fromJson(String jsonContentType) {
        for (ItemContentFormat format : values()) {
            // Example: bbc.mobile.news.format.video returns Video, while a string that differs
            // only in case matches nothing.
            if (format.mFormat.equals(jsonContentType)) {
                return format;
            }
        }
        return null;
    }

    public String getFormat() {
        return mFormat;
    }

    @Override
    public String toString() {
        return mFormat;
    }
}
