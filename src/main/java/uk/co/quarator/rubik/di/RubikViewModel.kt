package uk.co.quarator.rubik.di

import javax.inject.Qualifier

/**
 * Qualifies the map of the rubik screens' view model providers that [ViewModelFactory] reads,
 * apart from other view model maps of the same graph.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class RubikViewModel
