// Stand-in for the Navigation component's NavHostFragment (androidx.navigation is not served here):
// reads the graph that its layout tag names and shows the graph's start destination in its own
// container.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.reference

class NavHostFragment : Fragment() {
    private var graphId = 0

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        graphId = attrs.reference("navGraph")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { tag = NavController(this@NavHostFragment, graphId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) (view.tag as NavController).start()
    }
}

fun Fragment.findNavController(): NavController =
    Navigation.findNavController(checkNotNull(view) { "Fragment $this has no view" })
