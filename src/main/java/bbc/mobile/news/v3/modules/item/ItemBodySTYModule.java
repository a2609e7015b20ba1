package bbc.mobile.news.v3.modules.item;

import android.view.View;

import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.content.ItemStory;

/**
 * The body module of a story page: the story's body text flowed around its media.
 */
public class ItemBodySTYModule extends ItemBodyModule {

    public ItemBodySTYModule(ActionCollection actions, String title, ItemStory model, View container,
                             MediaClientOwner mediaClientOwner) {
        super(actions, title, model, container, mediaClientOwner);
    }
}
