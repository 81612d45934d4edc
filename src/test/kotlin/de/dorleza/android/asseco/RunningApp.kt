package de.dorleza.android.asseco

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import salesapp.SalesAppServer
import java.io.Closeable
import java.io.File
import java.time.Duration

/**
 * The app started as its host starts it: the sales app stand-in serves the agenda file on this
 * machine, the salesapp.url setting points the app at it, Picasso's provider is created, then
 * MainActivity starts and the splash loads the agenda.
 */
class RunningApp(agenda: File = File("stubs/salesapp/agenda.json"), password: String? = null) : Closeable {
    private val server: SalesAppServer
    val activity: MainActivity

    init {
        val resources = RuntimeEnvironment.getApplication().resources
        server = SalesAppServer(agenda, resources.getString(R.string.user), password ?: resources.getString(R.string.pwd)).start()
        System.setProperty("salesapp.url", server.url)
        dayList.clear()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "de.dorleza.android.asseco.com.squareup.picasso")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.eventRecicler) != null }
    }

    /** Runs the main thread, its clock moving on, until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("The app did not get there in time")
    }

    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    /** The intent of the activity that the app last asked to start. */
    fun opened(): android.content.Intent = shadowOf(activity).nextStartedActivity

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The rows that the list shows. */
    fun rows(id: Int): List<View> = activity.findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    /** The day headers that the agenda shows. */
    fun days() = rows(R.id.eventRecicler).mapNotNull { it.findViewById<TextView>(R.id.dayTextView)?.text?.toString() }

    /** The texts of the visible text views below view, in screen order. */
    fun texts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter(String::isNotEmpty)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun close() {
        server.stop()
        System.clearProperty("salesapp.url")
    }
}
