package de.dorleza.android.asseco

import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgendaTest {
    /**
     * createdFromResId is the drawable resource the background was inflated from, so styling is
     * checked by resource id and not by pixels.
     */
    private fun RunningApp.background(id: Int) = shadowOf(activity.findViewById<View>(id).background).createdFromResId

    private fun RunningApp.visibility(id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun rowsShowBreaksSessionZeroAndBreakoutSessions() = RunningApp().use { app ->
        val views = app.rows(R.id.eventRecicler)
        // texts() keeps only visible, non-empty texts, so a hidden view drops out of a row's list
        // rather than leaving a blank entry.
        val rows = views.map { app.texts(it) }
        // Row 0 is the header for the first day; the day number and month share one text, split by
        // a newline.
        assertEquals(listOf("28\nJAN"), rows[0])
        assertEquals(listOf("Begrüßung", "09:00", "Swissotel Bremen", "Anna Berg"), rows[1])
        // A break row shows its time and label in a single text view.
        assertEquals(listOf("10:30 / Kaffeepause"), rows[2])
        assertEquals(listOf("Breakout Session 1", "Cloud im Mittelstand", "11:00", "Saal A", "Jonas Weber"), rows[3])
        // No speaker: icon and text are hidden.
        assertEquals(listOf("Breakout Session 2", "Digitaler Vertrieb", "11:00", "Saal B"), rows[4])
        assertEquals(View.GONE, views[4].findViewById<View>(R.id.speakerImageView).visibility)
        // A breakout session's title gets the rounded_upper_corner background, while a plain
        // session like row 1 gets u26.
        assertEquals(R.drawable.rounded_upper_corner, shadowOf(views[4].findViewById<View>(R.id.titleTextView).background).createdFromResId)
        assertEquals(R.drawable.u26, shadowOf(views[1].findViewById<View>(R.id.titleTextView).background).createdFromResId)
    }

    @Test
    fun dayButtonsShowTheirDayAloneAndASecondTapShowsAllDays() = RunningApp().use { app ->
        val buttons = listOf(R.id.firstDayTextView, R.id.secondDayTextView, R.id.thirdDayTextView)
        // A first tap on a day button filters the list to that day and turns only that button
        // blue-grey.
        app.click(R.id.secondDayTextView)
        assertEquals(listOf("29\nJAN"), app.days())
        assertEquals(listOf(R.drawable.rounded_corner_blue, R.drawable.rounded_corner_blue_grey, R.drawable.rounded_corner_blue), buttons.map { app.background(it) })
        app.click(R.id.thirdDayTextView)
        assertEquals(listOf("30\nJAN"), app.days())
        // Tapping the already chosen day again clears the filter: all three day headers come back
        // and every button is blue again.
        app.click(R.id.thirdDayTextView)
        assertEquals(listOf("28\nJAN", "29\nJAN", "30\nJAN"), app.days())
        assertEquals(List(3) { R.drawable.rounded_corner_blue }, buttons.map { app.background(it) })
    }

    @Test
    fun aRowOpensItsEventWithLinksAndMapAndBackReturns() = RunningApp().use { app ->
        app.rows(R.id.eventRecicler)[1].performClick()
        app.waitFor { app.activity.findViewById<View>(R.id.evenTitleTextView) != null }
        assertEquals(
            listOf("Begrüßung", "28.January 19", "09:00", "Swissotel Bremen", "Nordwerk AG", "Hillmannplatz 20, 28195 Bremen", "Eröffnung im Festsaal.", "Anna Berg"),
            app.texts(app.activity.findViewById(R.id.nav_host)))
        assertEquals(R.drawable.nordwerk, shadowOf((app.activity.findViewById<ImageView>(R.id.imageViewLogo)).drawable).createdFromResId)
        assertEquals(R.drawable.anna_berg, shadowOf((app.activity.findViewById<ImageView>(R.id.referentenImageView1)).drawable).createdFromResId)
        // The one speaker of this event has only a Xing profile, so the LinkedIn icon and the
        // whole second speaker view are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), listOf(R.id.xingLogo1, R.id.linkedin1, R.id.xingLogo2, R.id.referentenView2).map { app.visibility(it) })
        app.click(R.id.xingLogo1)
        // opened() takes the next intent the activity started, here the speaker's profile URL.
        assertEquals("https://www.xing.example/profile/Anna_Berg", app.opened().dataString)
        app.click(R.id.goToLayoutEv)
        val map = app.opened()
        // The map intent uses a geo URI of latitude and longitude, with the place name as the
        // query label, and is aimed at the Google Maps package.
        assertEquals("geo:53.0793,8.8115?q=53.0793,8.8115(Swissotel Bremen)", map.dataString)
        assertEquals("com.google.android.apps.maps", map.`package`)
        // The event photo is loaded asynchronously, so the test waits until the ImageView holds a
        // drawable.
        app.waitFor { app.activity.findViewById<ImageView>(R.id.imageViewPhotoEv).drawable != null }

        app.click(R.id.backImageView)
        // Back returns to the full agenda, and the back button is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, app.visibility(R.id.backImageView))
        assertEquals(3, app.days().size)
    }

    @Test
    fun emptyFieldsHideTheirViewsOnTheEventScreen() = RunningApp().use { app ->
        app.rows(R.id.eventRecicler)[3].performClick()
        app.waitFor { app.activity.findViewById<View>(R.id.evenTitleTextView) != null }
        assertEquals("Cloud im Mittelstand", app.text(R.id.evenTitleTextView))
        val hidden = listOf(R.id.descTextView, R.id.companyAddressTextView, R.id.imageViewLogo, R.id.referentenView1,
            R.id.xingLogo1, R.id.referentenTextView2, R.id.goToLayoutEv, R.id.imageViewPhotoEv)
        assertEquals(List(hidden.size) { View.GONE }, hidden.map { app.visibility(it) })
        // The speaker container stays visible even though the speaker view and the second speaker
        // text inside it are gone.
        assertEquals(View.VISIBLE, app.visibility(R.id.RfWiteContainer))
    }
}
