/*
 * Checks the LOCATIONS screen reached from the menu. It lists the places of the sample agenda, one
 * row for each place with its address, time and note, and a row's map icon opens Google Maps.
 * Tapping a row opens the place's own screen, which has its own map link and a back button that
 * returns to the list.
 */
package de.dorleza.android.asseco

import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @Test
    fun locationsListTheEventLocationsAndARowOpensItsPlace() = RunningApp().use { app ->
        app.click(R.id.menuImageView)
        app.click(R.id.textViewPlaces)
        val rows = app.rows(R.id.placeRecicler)
        // The first text of each row is the place name, in the order the list shows them.
        assertEquals(listOf("Swissotel Bremen", "Hudson Bar", "Bremer Ratskeller"), rows.map { app.texts(it)[0] })
        // A row's third text joins a formatted date and a time with a newline.
        assertEquals(listOf("Hudson Bar", "Schlachte 30, 28195 Bremen", "Tuesday, 29. Jan 2019\n19:00 Uhr", "Get-together an der Weser."), app.texts(rows[1]))
        app.waitFor { rows.all { it.findViewById<ImageView>(R.id.imageViewPhoto).drawable != null } }

        // Only the row's map icon is clicked here; clicking the row itself opens the place screen
        // instead.
        rows[1].findViewById<View>(R.id.goToImageView).performClick()
        val map = app.opened()
        assertEquals("geo:53.0766,8.8069?q=53.0766,8.8069(Hudson Bar)", map.dataString)
        assertEquals("com.google.android.apps.maps", map.`package`)

        rows[2].performClick()
        // The place screen is shown once its goToLayout view exists.
        app.waitFor { app.activity.findViewById<View>(R.id.goToLayout) != null }
        assertEquals(listOf("Bremer Ratskeller", "Am Markt 1, 28195 Bremen", "Gewölbekeller unter dem Rathaus."), app.texts(app.activity.findViewById(R.id.nav_host)))
        assertEquals(R.drawable.bremer, shadowOf(app.activity.findViewById<ImageView>(R.id.imageViewPhoto).drawable).createdFromResId)
        app.click(R.id.goToLayout)
        assertEquals("geo:53.0757,8.8074?q=53.0757,8.8074(Bremer Ratskeller)", app.opened().dataString)

        assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.backImageView).visibility)
        // Back returns to the LOCATIONS list with all three rows again.
        app.click(R.id.backImageView)
        assertEquals("LOCATIONS", app.text(R.id.textViewTitle))
        assertEquals(3, app.rows(R.id.placeRecicler).size)
    }
}
