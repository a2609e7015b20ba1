/*
 * Static helpers that pick related items out of a relation list by primary type and placement and
 * cast them to the expected content class. Most finders filter the list, then take the first
 * match, collect all matches, or build a combined result. filter returns null when it has no list
 * to scan, so the finders treat null and empty alike. Other helpers sort a collection's content by
 * last update, newest first, and turn an item's relations into a stream of content in chosen
 * formats.
 */
package bbc.mobile.news.v3.model.content;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ItemFilterer {

    static ItemPerson findContributor(ArrayList<RelationModel> relations) {
        final List<RelationModel> persons = filter(new TrevorItem.RelationFilter("bbc.mobile.news.person", "bbc.mobile.news.byline"), relations);
        final List<RelationModel> bylines = filter(new TrevorItem.RelationFilter("bbc.mobile.news.byline", "bbc.mobile.news.byline"), relations);
        ItemPerson contributor = null;

        // A byline relation takes priority. With exactly one person relation, the result is a new
        // person with the byline's name and function and the person's thumbnail; otherwise the
        // first byline is returned as it is.
        if (bylines != null && bylines.size() > 0) {
            final ItemPerson itemByline = (ItemPerson) bylines.get(0).getContent();
            if (persons != null && persons.size() == 1) {
                final ItemPerson itemPerson = (ItemPerson) persons.get(0).getContent();

                contributor = new ItemPerson(itemByline.getName(), itemByline.getFunction(), itemPerson.getThumbImageUrl());
            } else {
                contributor = itemByline;
            }
        } else if (persons != null && persons.size() > 0) {
            // Without bylines, a single person is returned as it is, and several are merged into
            // one person whose name joins theirs; for example, names A and B give A, B.
            if (persons.size() == 1) {
                contributor = (ItemPerson) persons.get(0).getContent();
            } else {
                final StringBuilder builder = new StringBuilder();
                for (int i = 0; i < persons.size(); ++i) {
                    if (i != 0) {
                        builder.append(", ");
                    }
                    builder.append(((ItemPerson) persons.get(i).getContent()).getName());
                }
                contributor = new ItemPerson(builder.toString());
            }
        }

        // Null when the list holds neither bylines nor persons, or is null.
        return contributor;
    }

    static ItemMedia findFirstPrimaryMedia(String type, ArrayList<RelationModel> relations) {
        final List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter(type, "bbc.mobile.news.placement.primary"), relations);

        // Returns the first primary relation of the type in list order, or null.
        if (relationModels != null && relationModels.size() > 0) {
            return (ItemMedia) relationModels.get(0).getContent();
        }

        return null;
    }

    static ItemImage findHeroImage(ArrayList<RelationModel> relations) {
        final List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.hero"), relations);

        // Only the first hero image counts; the others are ignored.
        if (relationModels != null && relationModels.size() > 0) {
            return (ItemImage) relationModels.get(0).getContent();
        }

        return null;
    }

    /**
     * Returns null only when the list is null, and an empty list when nothing matches; the input
     * order is kept.
     */
    public static List<RelationModel> filter(TrevorItem.RelationFilter filter, List<RelationModel> relations) {
        if (relations == null) {
            return null;
        }

        ArrayList<RelationModel> filteredRelations = new ArrayList<>();

        for (RelationModel relation : relations) {
            if (filter.filter(relation)) {
                filteredRelations.add(relation);
            }
        }

        return filteredRelations;
    }

    static ItemImage findIndexImage(ArrayList<RelationModel> relations) {
        final List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.index"), relations);

        if (relationModels != null && relationModels.size() > 0) {
            return (ItemImage) relationModels.get(0).getContent();
        }

        return null;
    }

    public static ItemCollection getHomedCollection(ArrayList<RelationModel> relations) {
        List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.collection", "bbc.mobile.news.home_section"), relations);

        // Returns the first collection relation marked as home section, or null.
        if (relationModels != null && relationModels.size() > 0) {
            return (ItemCollection) relationModels.get(0).getContent();
        }

        return null;
    }

    static ItemImage findNewstreamImage(ArrayList<RelationModel> relations) {
        final List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.body"), relations);

        if (relationModels != null && relationModels.size() > 0) {
            return (ItemImage) relationModels.get(0).getContent();
        } else {
            // With no body image, falls back to the index image, which may also be null.
            return findIndexImage(relations);
        }
    }

    static List<ItemImage> findPictureGalleryImages(ArrayList<RelationModel> relations) {
        final List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.photogallery"), relations);

        if (relationModels != null && relationModels.size() > 0) {
            ArrayList<ItemImage> itemImages = new ArrayList<>();
            for (RelationModel model : relationModels) {
                // Images with an embed link are left out of the gallery.
                if (((ItemImage) model.getContent()).getEmbedLink() == null) {
                    itemImages.add((ItemImage) model.getContent());
                }
            }
            return itemImages;
        }

        // Null when there are no gallery relations, but an empty list when all of them have embed
        // links.
        return null;
    }

    static ItemContent[] findRelatedStories(ArrayList<RelationModel> relations) {
        List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.item",
                "bbc.mobile.news.group.grouped-assets"), relations);
        List<ItemContent> itemStories = new ArrayList<>();
        if (relationModels != null && relationModels.size() > 0) {
            for (RelationModel model : relationModels) {
                itemStories.add((ItemContent) model.getContent());
            }
        }

        // See-also items are appended after the grouped assets; the result is an empty array,
        // never null, when both are absent.
        relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.group.see-alsos"), relations);
        if (relationModels != null && relationModels.size() > 0) {
            for (RelationModel model : relationModels) {
                itemStories.add((ItemContent) model.getContent());
            }
        }

        return itemStories.toArray(new ItemContent[itemStories.size()]);
    }

    static List<ItemCollection> findRelatedTopics(ArrayList<RelationModel> relations) {
        List<RelationModel> relationModels = filter(new TrevorItem.RelationFilter("bbc.mobile.news.collection", "bbc.mobile.news.topic"), relations);

        List<ItemCollection> topics = new ArrayList<>();

        if (relationModels != null && relationModels.size() > 0) {
            for (RelationModel relationModel : relationModels) {
                topics.add((ItemCollection) relationModel.getContent());
            }
        }

        // add home-section and remove duplicates
        ItemCollection homeSection = ItemFilterer.getHomedCollection(relations);
        if (homeSection != null) {
            // The home section goes first, then the iterator skips it and removes every later
            // topic with the same name. Example: topics Politics and UK with home section UK give
            // UK, Politics.
            topics.add(0, homeSection);
            Iterator<ItemCollection> it = topics.iterator();
            it.next();
            while (it.hasNext()) {
                ItemCollection temp = it.next();
                if (temp.getName().equals(homeSection.getName())) {
                    it.remove();
                }
            }
        }

        return topics;
    }

    public static class CustomComparator implements Comparator<ItemContent> {
        @Override
        public int compare(ItemContent message1, ItemContent message2) {
            // The arguments are compared in reverse, so larger lastUpdated values sort first and
            // the newest item ends up at the front.
            return Long.valueOf(message2.getLastUpdated()).compareTo(message1.getLastUpdated());
        }
    }

    private static boolean matchesFormat(RelationModel relationModel, List<ItemContentFormat> formats) {
        // Relations without ItemContent content never match.
        if (relationModel.getContent() == null || !(relationModel.getContent() instanceof ItemContent)) {
            return false;
        }

        ItemContent content = (ItemContent) relationModel.getContent();
        for (ItemContentFormat format : formats) {
            // Formats are enum constants, so an identity comparison is enough.
            if (content.getFormat() == format) {
                return true;
            }
        }

        return false;
    }

    private static ObservableSource<RelationModel> toObservable(List<RelationModel> list) throws Exception {
        // An empty list maps to an empty Observable that completes without items.
        if (list.isEmpty()) {
            return Observable.empty();
        }
        return Observable.fromIterable(list);
    }

    public static ArrayList<ItemContent> sortByTime(ItemCollection itemCollection) {
        // A null collection gives null rather than an empty list.
        if (itemCollection == null) {
            return null;
        }
        ArrayList<ItemContent> storiesCopy = new ArrayList<>();
        // Copies the content of every non-null relation, whatever its type, and casts it to
        // ItemContent before sorting newest first.
        for (RelationModel relationModel : itemCollection.mRelations) {
            if (relationModel != null) {
                storiesCopy.add((ItemContent) relationModel.getContent());
            }
        }
        Collections.sort(storiesCopy, new CustomComparator());
        return storiesCopy;
    }

    public static List<RelationModel> filter(TrevorItem.RelationFilter filter, ItemCollection itemCollection) {
        // Same contract as the list version, read from the collection's relations; null when the
        // collection or its relations are null.
        if (itemCollection == null || itemCollection.getRelations() == null) {
            return null;
        }

        ArrayList<RelationModel> filteredRelations = new ArrayList<>();

        for (RelationModel relation : itemCollection.getRelations()) {
            if (filter.filter(relation)) {
                filteredRelations.add(relation);
            }
        }

        return filteredRelations;
    }

    public static Observable<ItemContent> filter(ItemContent itemContent, final List<ItemContentFormat> formats) {
        // Emits, in relation order, the content of each relation whose ItemContent has one of the
        // given formats. Each inner source from toContentObservable emits its single item at once,
        // so switchMap drops none.
        return Observable.just(itemContent.getRelations())
                .flatMap(relationModels -> ItemFilterer.toObservable(relationModels))
                .filter(model -> ItemFilterer.matchesFormats(formats, model))
                .switchMap(model -> ItemFilterer.toContentObservable(model));
    }

    private static boolean matchesFormats(List<ItemContentFormat> list, RelationModel model) throws Exception {
        return ItemFilterer.matchesFormat(model, list);
    }

    private static ObservableSource<ItemContent> toContentObservable(RelationModel model) throws Exception {
        // Wraps the relation content, already known to be ItemContent from matchesFormat, as a
        // single-item stream.
        return Observable.just((ItemContent) model.getContent());
    }


}
