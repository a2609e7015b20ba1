/*
 * Mutable compact-mode flag; toString keeps the data-class default format.
 */
package uk.co.quarator.localconfiguration.model

data class LocalConfig(var isCompactMode: Boolean) {

    override fun toString(): String {

        return "LocalConfig(" + "isCompactMode=$isCompactMode" + ")"
    }

}
