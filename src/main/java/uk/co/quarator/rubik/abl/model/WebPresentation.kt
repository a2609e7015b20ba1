/*
 * A Presentation naming where web content comes from; each ContentSource value equals its constant
 * name.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class WebPresentation(val contentSource: ContentSource) : Presentation {
    enum class ContentSource(val value: String) {
        BBC("BBC"),
        EXTERNAL("EXTERNAL");
    }
}
