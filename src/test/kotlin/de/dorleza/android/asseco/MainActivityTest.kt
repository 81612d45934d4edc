/*
 * Checks how the app starts and how its menu behaves. It covers loading and ordering the agenda,
 * falling back to an empty agenda on refused credentials or an unusable response body, the
 * slide-down menu and its entries, and the RÜCKBLICK image list. Each case runs a fresh
 * RunningApp, and the unusable bodies are served from a temporary file.
 */
package de.dorleza.android.asseco

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAndLoadsTheAgendaSortedByStartThenSession() = RunningApp().use { app ->
        assertNotNull(app.activity.findViewById<Toolbar>(R.id.toolbar))
        assertEquals("AGENDA", app.text(R.id.textViewTitle))
        // The file holds them out of order; id 6 has a start that is no date and is skipped.
        assertEquals(listOf(1, 2, 4, 3, 5, 7), mainLista.map { it.id })
        assertEquals(listOf("28\nJAN", "29\nJAN", "30\nJAN"), app.days())
    }

    @Test
    fun refusedCredentialsStillOpenTheAgendaEmpty() = RunningApp(password = "other").use { app ->
        assertEquals("AGENDA", app.text(R.id.textViewTitle))
        assertEquals(0, mainLista.size)
        assertEquals(0, app.rows(R.id.eventRecicler).size)
    }

    @Test
    fun aBodyThatIsNotTheAgendaStillOpensIt() {
        val body = File.createTempFile("agenda", ".json")
        body.writeText("x")
        RunningApp(body).use { assertEquals(0, mainLista.size) }
        // An element that is no object is skipped like one that fails to parse.
        body.writeText("[1, " + File("stubs/salesapp/agenda.json").readText().substringAfter('['))
        RunningApp(body).use { assertEquals(listOf(1, 2, 4, 3, 5, 7), mainLista.map { it.id }) }
        body.delete()
    }

    @Test
    fun menuSlidesDownAndUpAndItsEntriesActOnlyWhileShown() = RunningApp().use { app ->
        val menu = app.activity.findViewById<View>(R.id.menu_layout)
        // While the menu is hidden, tapping one of its entries changes nothing.
        app.click(R.id.textViewPlaces)
        assertEquals("AGENDA", app.text(R.id.textViewTitle))
        app.click(R.id.menuImageView)
        assertEquals(View.VISIBLE, menu.visibility)
        app.click(R.id.menuImageView)
        assertEquals(View.GONE, menu.visibility)
        // The entries turn GONE only once the slide-up has finished, so the test waits for that
        // before checking that a tap is ignored.
        app.waitFor { app.activity.findViewById<View>(R.id.textViewAgenda).visibility == View.GONE }
        app.click(R.id.textViewPlaces)
        assertEquals("AGENDA", app.text(R.id.textViewTitle))
        // Each entry, picked from the opened menu, sets the screen title and closes the menu.
        for ((entry, title) in listOf(R.id.textViewPlaces to "LOCATIONS", R.id.textViewAgenda to "AGENDA")) {
            app.click(R.id.menuImageView)
            app.click(entry)
            assertEquals(title, app.text(R.id.textViewTitle))
            assertEquals(View.GONE, menu.visibility)
        }
        assertEquals(3, app.days().size)
    }

    @Test
    fun ruckblickListsItsFifteenImages() = RunningApp().use { app ->
        app.click(R.id.menuImageView)
        app.click(R.id.textViewRuckblick)
        assertEquals("RÜCKBLICK", app.text(R.id.textViewTitle))
        // The adapter reports 15 items, while the wait below covers only the rows laid out on
        // screen, each until its image has loaded.
        assertEquals(15, app.activity.findViewById<RecyclerView>(R.id.ruckblickRecicler).adapter!!.itemCount)
        app.waitFor { app.rows(R.id.ruckblickRecicler).all { it.findViewById<ImageView>(R.id.imageViewRuckblick).drawable != null } }
    }
}
