package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.util.GsonEnumDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The one Gson the fetchers deserialise with: field names lose their one-letter prefix, and items,
 * relations, formats and location results go through their own deserialisers.
 */
@dagger.Module
public abstract class GsonModule {

    @Provides
    @Singleton
    static Gson provideGson() {
        final GsonBuilder builder = GsonUtils.getGsonBuilder();
        builder.registerTypeAdapter(RelationModel.class, new RelationModel.Deserializer());
        builder.registerTypeAdapter(ItemContentFormat.class, new GsonEnumDeserializer<>());
        builder.registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer());
        builder.registerTypeAdapter(LocationResults.class, new LocationResults.Deserializer());
        return builder.create();
    }
}
