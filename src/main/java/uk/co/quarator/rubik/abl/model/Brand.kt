/*
 * The brand of a badge; each constant's value equals its name.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
enum class Brand(val value: String) {
    DEFAULT("DEFAULT"),
    NEWS("NEWS"),
    SPORT("SPORT");
}
