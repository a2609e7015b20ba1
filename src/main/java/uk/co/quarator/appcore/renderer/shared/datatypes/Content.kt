package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * What the renderer draws: each component's data type is a Content, and the renderer finds the
 * plugin for a piece of content by its class.
 */
interface Content
