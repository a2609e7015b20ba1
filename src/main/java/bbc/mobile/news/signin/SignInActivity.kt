package bbc.mobile.news.signin

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import uk.co.quarator.iDAuth.android.AuthorizationClientView
import uk.co.quarator.iDAuth.android.ProgressListener

class SignInActivity : AppCompatActivity(), ProgressListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.b(R.string.bbc_id)
        supportActionBar?.c(true)
        setContentView(R.layout.activity_signin)

        val authorizationClientView = findViewById(R.id.authorization_client_view) as AuthorizationClientView
        authorizationClientView.a(this, intent)
    }

    override fun d(): Boolean {
        super.d()
        finish()

        return true
    }

    override fun g() {
        finish()
    }

    override fun h() {
        finish()
    }
}
