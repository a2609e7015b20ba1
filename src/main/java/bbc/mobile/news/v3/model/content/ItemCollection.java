/*
 * Collection content item whose members are its relations of type bbc.mobile.news.item, given in
 * relation order either as a stream or as a list. It also holds a request type that names a
 * collection by its content id for ItemCollectionManager.
 */
package bbc.mobile.news.v3.model.content;

import bbc.mobile.news.v3.common.managers.ItemCollectionManager;

import io.reactivex.Observable;

import java.util.List;

public class ItemCollection extends ItemContent {
    private static final long serialVersionUID = 1L;

    public Observable<ItemContent> getItems() {
        return Observable.fromIterable(filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", null))).map(model -> (ItemContent) model.getContent());
    }

    /**
     * The collection's items in relation order: the ones a reader pages through from it.
     */
    public List<ItemContent> findAllPageableItems() {
        // This blocks, but the source is built from an in-memory list, so it returns at once.
        return getItems().toList().blockingGet();
    }

    public static class ItemCollectionRequest implements ItemCollectionManager.Request {
        private final String contentId;

        public ItemCollectionRequest(String contentId) {
            this.contentId = contentId;
        }

        @Override
        public String getId() {
            return contentId;
        }
    }
}
