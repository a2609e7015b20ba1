/*
 * Names the type strings the mapper compares with a relation's primary or secondary type to pick
 * out video, image, collection, poster and see-also entries.
 */
package bbc.mobile.news.trevorvideowallinteractor.model.mapper

sealed class InternalTypes(val type: String) {
    object Collection : InternalTypes("bbc.mobile.news.collection")
    object Video : InternalTypes("bbc.mobile.news.video")
    object Image : InternalTypes("bbc.mobile.news.image")
    object Poster : InternalTypes("bbc.mobile.news.placement.poster")
    object SeeAlso : InternalTypes("bbc.mobile.news.group.see-alsos")

    companion object
}
