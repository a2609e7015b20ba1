package uk.co.quarator.authtoolkit.accountlinking

import android.content.Context
import android.graphics.drawable.Drawable
import uk.co.quarator.authtoolkit.profiles.view.AvatarGenerator
import uk.co.quarator.iDAuth.AuthUser

/**
 * The known client for a client id, or Unknown.
 */
fun getThirdPartyClient(clientId: String): ThirdPartyClient = when (clientId) {
    ThirdPartyClient.Sonos.clientId -> ThirdPartyClient.Sonos
    ThirdPartyClient.AmazonAlexa.clientId -> ThirdPartyClient.AmazonAlexa
    else -> ThirdPartyClient.Unknown(clientId)
}

/**
 * The user's avatar, from the first letter of their display name.
 */
fun AuthUser.getAvatarIcon(context: Context, sizePx: Int): Drawable =
    AvatarGenerator.generateAvatarImage(context, sizePx, displayName().orEmpty().take(1).uppercase())
