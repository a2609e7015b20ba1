package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.plugin.util.Diffable

abstract class CellViewModel: Diffable {

    /**
     * Cells span 2 unless a subclass overrides this.
     */
    open val span = 2

    // By default any two cells count as the same
    open fun sameAs(cellViewModel: CellViewModel): Boolean {
        return true
    }

    companion object {
        const val THUMBNAIL_WIDTH = 100
    }
}
