/*
 * Hosts the AuthorizationClientView that performs a sign-in request. onCreate sets the action bar
 * title and up button, inflates the layout, then starts the request with this activity as its
 * progress listener and the launching intent. The activity finishes when the request completes,
 * fails or is cancelled, and when the user navigates up.
 */
package bbc.mobile.news.signin

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import uk.co.quarator.iDAuth.android.AuthorizationClientView
import uk.co.quarator.iDAuth.android.ProgressListener

class SignInActivity : AppCompatActivity(), ProgressListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.bbc_id)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_signin)

        // The view exists only after setContentView has inflated the layout, so this lookup must
        // follow it.
        val authorizationClientView = findViewById<View>(R.id.authorization_client_view) as AuthorizationClientView
        authorizationClientView.makeRequest(this, intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onSupportNavigateUp()
        finish()

        return true
    }

    override fun onComplete() {
        finish()
    }

    override fun onError() {
        finish()
    }

    override fun onCancel() {
        finish()
    }
}
