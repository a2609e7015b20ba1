/*
 * Kinds of interaction carried as the action of a ScreenLauncherContract.Request.
 */
package uk.co.quarator.rubik.uiaction

enum class Action {
    CARD, CARD_TOPIC, HEADLINE_TOPIC,
    IMAGE, INLINE_LINK, TOPIC,
    MENU, DEEP_LINK, FOLLOW,
    SUBSCRIBE;
}
