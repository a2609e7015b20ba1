package uk.co.quarator.chrysalis.navigation

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Hosts the navigation graph in the activity's container. A host the activity already holds (after
 * being recreated) keeps its graph and back stack; otherwise a new host starts at the graph's start,
 * with the extras the activity was opened with as the start destination's arguments.
 */
fun setNavGraph(activity: FragmentActivity, @IdRes hostContainerId: Int, @NavigationRes navGraphId: Int) {
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.findFragmentById(hostContainerId) is NavHostFragment) return
    val host = NavHostFragment.create(navGraphId, activity.intent?.extras)
    fragmentManager.beginTransaction()
        .replace(hostContainerId, host)
        .setPrimaryNavigationFragment(host)
        .commitNow()
}

@JvmName("setNavGraphOf")
fun FragmentActivity.setNavGraph(@IdRes hostContainerId: Int, @NavigationRes navGraphId: Int) =
    setNavGraph(this, hostContainerId, navGraphId)

/**
 * Sets the graph of an existing host's controller, starting it with the extras the activity was
 * opened with.
 */
fun setupNavGraph(activity: FragmentActivity, navController: NavController, @NavigationRes navigationResourceId: Int) {
    val graph = navController.navInflater.inflate(navigationResourceId)
    navController.setGraph(graph, activity.intent?.extras)
}
