package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * An item the renderer can draw on a screen.
 */
interface Content
