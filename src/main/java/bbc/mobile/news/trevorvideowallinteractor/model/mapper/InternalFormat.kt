/*
 * Names the format string the mapper matches to recognise video content.
 */
package bbc.mobile.news.trevorvideowallinteractor.model.mapper

sealed class InternalFormat(val format: String) {
    object Video: InternalFormat("bbc.mobile.news.format.video")

    companion object
}
