/*
 * A link without fields; every reference is the same single instance.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data object RefreshLink : AppCoreLink
