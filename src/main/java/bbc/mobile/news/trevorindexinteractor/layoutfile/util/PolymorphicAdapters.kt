/*
 * Builds Gson type adapter factories that pick a concrete subclass of IndexData or Module from a
 * label in the JSON object. IndexData reads its label from the "type" field.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile.util

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.Module
import bbc.mobile.news.trevorindexinteractor.util.RuntimeTypeAdapterFactory

import com.google.gson.TypeAdapterFactory

import uk.co.quarator.rubik.indexinteractor.model.IndexData

fun indexDataTypeAdapter(): TypeAdapterFactory = RuntimeTypeAdapterFactory
        .of(IndexData::class.java, "type")
        .registerSubtype(IndexData.Story::class.java, "storyPromo")
        .registerSubtype(IndexData.SectionHeader::class.java, "sectionHeader")
        .registerSubtype(IndexData.EmbeddedMedia::class.java, "embeddedMedia")

/**
 * No label field name is given here, so Module uses the factory's default field name.
 */
fun moduleTypeAdapter(): TypeAdapterFactory = RuntimeTypeAdapterFactory
        .of(Module::class.java)
        .registerSubtype(Module.ItemSelector::class.java, "itemSelector")
        .registerSubtype(Module.Inline::class.java, "inline")
