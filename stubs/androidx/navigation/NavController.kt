// Stand-in for the Navigation component's NavController (androidx.navigation is not served here):
// shows the destinations of a navigation graph as fragments in the host's container and keeps the
// back stack in the host's child fragment manager.
package androidx.navigation

import android.os.Bundle
import android.support.v4.app.Fragment
import org.xmlpull.v1.XmlPullParser

class NavController(private val host: Fragment, graphId: Int) {
    private val destinations = HashMap<Int, String>()
    private var startDestination = 0

    init {
        val graph = host.resources.getXml(graphId)
        while (graph.next() != XmlPullParser.END_DOCUMENT) {
            if (graph.eventType != XmlPullParser.START_TAG) continue
            if (graph.name == "navigation") startDestination = graph.reference("startDestination")
            else destinations[graph.reference("id")] = graph.getAttributeValue(ANDROID, "name")
        }
    }

    /** Shows the start destination, where the back stack ends. */
    internal fun start() = show(startDestination, null, false)

    fun navigate(destinationId: Int) = navigate(destinationId, null)

    fun navigate(destinationId: Int, bundle: Bundle?) = show(destinationId, bundle, true)

    /** Goes back one screen; false when only the start destination is left. */
    fun popBackStack(): Boolean {
        val fragments = host.childFragmentManager
        if (fragments.backStackEntryCount == 0) return false
        fragments.popBackStack()
        return true
    }

    private fun show(destinationId: Int, arguments: Bundle?, addToBackStack: Boolean) {
        val className = destinations[destinationId] ?: throw IllegalArgumentException(
            "No destination ${host.resources.getResourceName(destinationId)} in the navigation graph")
        val transaction = host.childFragmentManager.beginTransaction()
            .replace(host.id, Fragment.instantiate(host.requireContext(), className, arguments))
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
