package uk.co.quarator.chrysalis.mynews.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.chrysalis.mynews.di.DaggerMyNewsComponent

/**
 * Hosts the topic editor. The editor opens from My News, inside the app, and shows no bottom
 * navigation of its own.
 */
class EditMyNewsActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerMyNewsComponent.factory()
            .create(provideCoreComponent(), BottomNavContext(BottomNavContext.Origin.APP_BASED, false))
            .inject(this)
        // Set before super.onCreate, which recreates saved fragments through it.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chrysalis_edit_my_news)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.edit_my_news_container, EditMyNewsFragment::class.java, null)
            }
        }
    }
}
