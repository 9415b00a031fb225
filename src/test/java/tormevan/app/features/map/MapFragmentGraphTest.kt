/*
 * Inflates the app's navigation graph over a bare FragmentActivity, with navigators for nested
 * graphs, fragments and dialogs, and follows the action ids the code navigates by. The start
 * destination is BlankFragment, and its drawer action leads to a nested graph whose start is
 * MapFragment. Actions from that start reach the location permission dialog and the map filter
 * dialog. No navigation is performed; only destinations and their class names are read.
 */
package tormevan.app.features.map

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.features.BlankFragment
import tormevan.app.features.map.locationpermission.LocationPermissionDialog

/**
 * The map's fragment side: the ids the code navigates by lead from the blank start to the map frame and on to its dialogs;
 * the frame is a graph of its own, whose entry holds the view models the map shares with its dialogs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapFragmentGraphTest {
    @Test
    fun theCodesActionsReachTheMapFrameAndItsDialogs() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // NavInflater needs a navigator for each destination kind the XML uses; without one,
        // inflation fails.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            // The container id matters only when navigating, which this test never does.
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.navHostFragmentContainerView))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph: NavGraph = NavInflater(activity, provider).inflate(R.xml.nav_graph)
        // Follows an action from a node to its destination in the top graph; each !! turns a
        // missing node or action into a test failure.
        fun target(from: Int, action: Int) = graph.findNode(graph.findNode(from)!!.getAction(action)!!.destinationId)!!

        val start = graph.findNode(graph.startDestinationId) as FragmentNavigator.Destination
        assertEquals(BlankFragment::class.java.name, start.className)
        val drawer = target(start.id, R.id.action_blankFragment_to_navigationDrawerFragment) as NavGraph
        assertEquals(R.id.navigationDrawerFragment, drawer.id)
        assertEquals(MapFragment::class.java.name, (drawer.findNode(drawer.startDestinationId) as FragmentNavigator.Destination).className)
        // Looks the destination up inside the drawer graph, whose members the dialogs are, rather
        // than in the top graph.
        fun fromMap(action: Int) = drawer.findNode(drawer.findNode(drawer.startDestinationId)!!.getAction(action)!!.destinationId)
        assertEquals(LocationPermissionDialog::class.java.name,
            (fromMap(R.id.action_navigationDrawerFragment_to_locationPermissionDialog) as DialogFragmentNavigator.Destination).className)
        // The filter dialog is compared by its class name as a string.
        assertEquals("tormevan.app.features.map.filter.MapFilterDialog",
            (fromMap(R.id.action_navigationDrawerFragment_to_mapFilterDialog) as DialogFragmentNavigator.Destination).className)
    }
}
