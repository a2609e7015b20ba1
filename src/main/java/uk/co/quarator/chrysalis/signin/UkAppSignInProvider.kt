package uk.co.quarator.chrysalis.signin

import android.app.Application
import io.reactivex.Observable
import uk.co.quarator.analytics.sign_in.AuthToolkitSignInProvider
import uk.co.quarator.analytics.sign_in.SignInConfig
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.R

/**
 * The UK app's sign-in: the auth toolkit, set up with the app's identity client and, for push
 * registration once signed in, its notifications service, as the app's resources name them.
 */
fun ukAppSignInProvider(application: Application): SignInProvider = AuthToolkitSignInProvider(
    application,
    Observable.just(
        SignInConfig(
            redirectUrl = application.getString(R.string.sign_in_redirect_url),
            clientId = application.getString(R.string.sign_in_client_id),
            userOrigin = application.getString(R.string.sign_in_user_origin),
            flagpoleUrl = application.getString(R.string.sign_in_flagpole_url),
            context = application.getString(R.string.sign_in_context),
            apiKey = application.getString(R.string.sign_in_notifications_api_key),
            product = application.getString(R.string.sign_in_notifications_product),
            url = application.getString(R.string.sign_in_notifications_url)
        )
    )
)
