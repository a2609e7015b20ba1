package uk.co.quarator.rubik.plugin.component

/**
 * A view that shows a view model of type [T]; render may be called again with a new model.
 */
interface Component<T> {
    fun render(model: T)
}
