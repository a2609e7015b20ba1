package uk.co.quarator.chrysalis.article.ui.appcorearticle

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright

object AppCoreSupportedComponentService {
    private val supportedTypes = listOf<Class<out Content>>(
        Copyright::class.java
    )

    /**
     * Matches exact classes, so subclasses fail; an empty list counts as supported.
     */
    fun areItemsSupportedOnAppCore(contents: List<Content>) =
        contents.all { it.javaClass in supportedTypes }
}
