/*
 * A settings panel that shows either sign-in, register and divider controls or a sign-out button,
 * depending on signed-in state. Child view references stay null until onFinishInflate looks them
 * up, so earlier listener assignments are held in the properties and bound afterwards. Each
 * listener setter rebinds all three buttons. navigateToSplashActivity restarts the app at the
 * splash screen in a fresh task.
 */
package bbc.mobile.news.v3.ui.preference

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.ui.splash.SplashActivity
import kotlin.properties.Delegates

class SignInView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var signInImage: ImageView? = null
    private var signInButton: TextView? = null
    private var signOutButton: TextView? = null
    private var registerButton: TextView? = null
    private var orDivider: View? = null

    init {
        View.inflate(context, R.layout.settings_sign_in, this)
    }

    /**
     * Assigning any one listener rebinds all three buttons; before inflation finishes, the
     * null-safe calls simply skip.
     */
    var signInButtonListener: OnClickListener? by Delegates.observable(null) { _, _, _ -> bindButtonListeners() }

    var signOutButtonListener: OnClickListener? by Delegates.observable(null) { _, _, _ -> bindButtonListeners() }

    var registerButtonListener: OnClickListener? by Delegates.observable(null) { _, _, _ -> bindButtonListeners() }

    private fun bindButtonListeners() {
        signInButton?.setOnClickListener(signInButtonListener)
        signOutButton?.setOnClickListener(signOutButtonListener)
        registerButton?.setOnClickListener(registerButtonListener)
    }

    fun navigateToSplashActivity() {
        Intent(context, SplashActivity::class.java)
                .apply {
                    addCategory(Intent.CATEGORY_HOME)
                    // FLAG_ACTIVITY_CLEAR_TASK only works together with NEW_TASK; combined, they
                    // clear the existing task so the splash screen becomes its root.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                .let(context::startActivity)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        signInButton = findViewById(R.id.sign_in)
        orDivider = findViewById(R.id.or)
        registerButton = findViewById(R.id.register)
        signOutButton = findViewById(R.id.sign_out)
        signInImage = findViewById(R.id.bbc_sign_in_image)
        // Simply bind the listeners when the view is inflated in case it's been bound prior to inflation.
        bindButtonListeners()
    }

    fun setIsSignedIn(isSignedIn: Boolean) {
        // For example, true gives signedIn = GONE and signedOut = VISIBLE, so the sign-in controls
        // hide and only sign-out shows.
        val (signedIn, signedOut) = if (isSignedIn) View.GONE to View.VISIBLE else View.VISIBLE to View.GONE
        signInButton?.visibility = signedIn
        orDivider?.visibility = signedIn
        registerButton?.visibility = signedIn
        signInImage?.visibility = signedIn
        signOutButton?.visibility = signedOut
    }
}
