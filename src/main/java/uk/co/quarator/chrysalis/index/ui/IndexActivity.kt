/*
 * Hosts the index screen: on creation it injects its dependencies, installs the injected fragment
 * factory and switches to a right-to-left locale if the app info asks for one. It then inflates
 * its layout and attaches the index navigation graph. Its dependency component is built once, on
 * first use of component, by picking one of two generated graphs.
 */
package uk.co.quarator.chrysalis.index.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.isUkExperience
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.index.R
import uk.co.quarator.chrysalis.index.di.DaggerUKIndexComponent
import uk.co.quarator.chrysalis.index.di.DaggerWSIndexComponent
import uk.co.quarator.chrysalis.index.di.IndexComponent
import uk.co.quarator.chrysalis.index.di.inject
import uk.co.quarator.chrysalis.navigation.setNavGraph

class IndexActivity : AppCompatActivity() {

    /**
     * The lambda runs on the first read of component, and its result is reused for the life of
     * this activity instance.
     */
    private val componentLazy: Lazy<IndexComponent> = lazy { buildComponent(this) }
    internal val component get() = componentLazy.value

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both lateinit fields must be set by this call, since reading an unset lateinit property
        // throws.
        inject(this)
        // The factory must be installed before super.onCreate, because that call can recreate
        // saved fragments, and without it they would be built by the default factory.
        supportFragmentManager.fragmentFactory = fragmentFactory
        // The locale is switched before super.onCreate and before the layout is inflated, so
        // inflation happens after the switch.
        if (appInfo.isRightToLeft) {
            setRtlLocale(this)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standard_index)
        setNavGraph(this, R.id.index_container, R.navigation.index_graph)
    }

    companion object {
        private fun buildComponent(activity: IndexActivity): IndexComponent = activity.createComponent()
    }
}

/**
 * Both branches pass the same core component and standalone context; only the generated factory
 * differs, chosen by isUkExperience on this activity.
 */
private fun IndexActivity.createComponent() = if (isUkExperience(this)) {
    DaggerUKIndexComponent.factory().create(provideCoreComponent(this), standaloneScreen)
} else {
    DaggerWSIndexComponent.factory().create(provideCoreComponent(this), standaloneScreen)
}

/** The index activity is a screen of its own, without the bottom navigation. */
private val standaloneScreen get() = BottomNavContext(BottomNavContext.Origin.APP_BASED, false)
