package de.dorleza.android.asseco

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command of the README, not a test: runs the app, MainActivity under Robolectric as its
 * host, against the sales app stand-in serving the agenda file -Dagenda (the sample unless given),
 * and prints what the screen shows once the agenda has loaded, a line for each row.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() = RunningApp(File(System.getProperty("agenda", "stubs/salesapp/agenda.json"))).use { app ->
        println(app.text(R.id.textViewTitle))
        println(app.texts(app.activity.findViewById<android.view.View>(R.id.firstDayTextView).parent as android.view.View).joinToString("  "))
        app.rows(R.id.eventRecicler).forEach { println(app.texts(it).joinToString(" | ").replace('\n', ' ')) }
    }
}
