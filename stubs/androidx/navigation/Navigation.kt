// Stand-in for the Navigation component's lookups (androidx.navigation is not served here):
// a navigation host keeps its NavController as the tag of its container view.
package androidx.navigation

import android.app.Activity
import android.util.AttributeSet
import android.view.View

object Navigation {
    /** The controller of the navigation host that holds this view. */
    @JvmStatic
    fun findNavController(view: View): NavController {
        var current: View? = view
        while (current != null) {
            (current.tag as? NavController)?.let { return it }
            current = current.parent as? View
        }
        throw IllegalStateException("View $view is not inside a navigation host")
    }
}

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(findViewById(viewId))

/** The resource that the attribute of this name refers to, whatever its namespace. */
internal fun AttributeSet.reference(name: String): Int =
    getAttributeResourceValue((0 until attributeCount).first { getAttributeName(it) == name }, 0)
