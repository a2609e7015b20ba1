/*
 * Groups content, image, visual journalism and feature settings with a non-null list of passport
 * category strings.
 */
package bbc.mobile.news.trevorarticleinteractor.model

data class ArticleConfig(val content: ContentConfig,
                         val image: ImageConfig,
                         val visualJournalism: VisualJournalismConfig,
                         val featureConfig: FeatureConfig,
                         val passportCategory: List<String>)
