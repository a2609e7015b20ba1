/*
 * Groups content, layout, image and optional video-package settings with passport categories and a
 * compact-mode flag.
 */
package bbc.mobile.news.trevorindexinteractor.model

data class IndexConfig(
        val content: ContentConfig,
        val layout: LayoutConfig,
        val image: ImageConfig,
        val videoPackage: VideoPackageConfig?,
        val passportCategory: List<String>,
        val isCompactMode: Boolean
)
