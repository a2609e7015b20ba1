/*
 * Builds the Dagger splash component from the core component and injects SplashActivity's fields;
 * onCreate calls it first.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin

import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.discovery.di.DaggerSplashActivityComponent

internal fun SplashActivity.injectDependencies() {
    DaggerSplashActivityComponent.factory().create(provideCoreComponent()).inject(this)
}
