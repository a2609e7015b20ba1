package uk.co.quarator.rubik.plugin.component.event

/**
 * What a component tells its screen: a navigation, a follow, a subscription or a content item.
 */
interface ComponentEvent
