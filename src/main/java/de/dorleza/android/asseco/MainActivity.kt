/*
 * Hosts a navigation host under a toolbar with a drop-down menu of three entries. The menu layout
 * slides up or down with 500 ms translate animations. menuIsUp records which state it is in, and
 * the entry listeners only navigate while it is false. bringMenuToFront snaps the menu up without
 * animation and raises the toolbar views. getElementById looks up entries in the package-level
 * mainLista.
 */
package de.dorleza.android.asseco

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import java.util.Date
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

/**
 * Package-level, so any class in this package shares it; getElementById searches it in list order.
 */
var mainLista: MutableList<Element> = mutableListOf()
var dayList: MutableList<Date> = mutableListOf()

class MainActivity : AppCompatActivity() {

    // False while the menu is shown. slideUp and directUp set it to true and slideDown sets it
    // back to false.
    var menuIsUp = false


    /**
     * Linear scan in list order. Returns the first element with that id, or null when nothing
     * matches or id is null.
     */
    fun getElementById(id: Int?): Element?{
        var element : Element?= null

        for (el in mainLista){
            if(el.id == id) {
                element = el
                break
            }
        }

        return element
    }

    //region Menu
    fun slideUp(view: View) {
        // Moves from its own position to one full height above it, so a 300 px tall menu ends at
        // -300; fillAfter keeps it there once the animation ends.
        val animation: TranslateAnimation = TranslateAnimation(
            0f,
            0f,
            0f,
            (view.height * -1).toFloat()
        )
        animation.duration = 500
        animation.fillAfter = true
        view.startAnimation(animation)
        // The entries are hidden by a call posted back to the UI thread after an empty background
        // block, which does not wait for the 500 ms slide.
        doAsync {
            onComplete {
                enableMenu(false)
            }
        }
        val whiteLine: View = findViewById(R.id.whiteLine)
        whiteLine.visibility = View.GONE

        view.visibility = View.GONE
        // Set at once, so entry taps are ignored even while the slide is still running.
        menuIsUp = true
    }

    fun directUp(view: View) {
        // Start and end are both one height above, with zero duration, so the menu jumps to the
        // raised position. Unlike slideUp, this leaves the entries and the view's visibility
        // unchanged.
        val animation: TranslateAnimation = TranslateAnimation(
            0f,
            0f,
            (view.height * -1).toFloat(),
            (view.height * -1).toFloat()
        )
        animation.duration = 0
        animation.fillAfter = true

        view.startAnimation(animation)

        menuIsUp = true
        val whiteLine: View = findViewById(R.id.whiteLine)
        whiteLine.visibility = View.GONE
    }

    fun slideDown(view: View) {
        // The entries are made visible first, so they show during the slide from one height above
        // back to 0.
        enableMenu(true)
        val animation: TranslateAnimation = TranslateAnimation(
            0f,
            0f,
            (view.height * -1).toFloat(),
            0f
        )
        animation.duration = 500
        animation.fillAfter = true
        view.startAnimation(animation)
        val whiteLine: View = findViewById(R.id.whiteLine)
        whiteLine.visibility = View.VISIBLE


        // Needed because slideUp set the layout to GONE.
        view.visibility = View.VISIBLE
        menuIsUp = false
    }

    fun enableMenu(enable: Boolean) {
        val textViewAgenda: TextView = findViewById(R.id.textViewAgenda)
        val textViewOrte: TextView = findViewById(R.id.textViewPlaces)
        val textViewRuckblick: TextView = findViewById(R.id.textViewRuckblick)

        if (enable) {
            textViewAgenda.visibility = View.VISIBLE
            textViewOrte.visibility = View.VISIBLE
            textViewRuckblick.visibility = View.VISIBLE

        } else {
            textViewAgenda.visibility = View.GONE
            textViewOrte.visibility = View.GONE
            textViewRuckblick.visibility = View.GONE

        }
    }
    //endregion

    fun bringMenuToFront(){
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val constraintLayout: ConstraintLayout = findViewById(R.id.constraint_layout)
        val constraintLayoutToolbarMenu: ConstraintLayout = findViewById(R.id.toolbar_menu)
        val textViewTitle: TextView = findViewById(R.id.textViewTitle)
        val menuLayout: ConstraintLayout = findViewById(R.id.menu_layout)

        // Raising the menu first sets menuIsUp, so the entry listeners stay inactive. Each
        // bringToFront moves a view above its siblings, so the title ends up on top.
        directUp(menuLayout)

        constraintLayout.bringToFront()
        toolbar.bringToFront()
        constraintLayoutToolbarMenu.bringToFront()
        textViewTitle.bringToFront()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val textViewTitle: TextView = findViewById(R.id.textViewTitle)
        val textViewAgenda: TextView = findViewById(R.id.textViewAgenda)
        val textViewPlaces: TextView = findViewById(R.id.textViewPlaces)
        val textViewRuckblick: TextView = findViewById(R.id.textViewRuckblick)
        val menuImageView: ImageView = findViewById(R.id.menuImageView)
        val backImageView: ImageView = findViewById(R.id.backImageView)
        // Starts with the entries visible and menuIsUp false, which matches a menu that is down at
        // launch.
        enableMenu(true)

        setSupportActionBar(toolbar)

        menuImageView.setOnClickListener(View.OnClickListener {
            // The same icon toggles the menu, choosing the slide direction from menuIsUp.
            if (menuIsUp) {
                slideDown( findViewById(R.id.menu_layout))
            } else {
                slideUp( findViewById(R.id.menu_layout))
            }
        }

        )

        textViewAgenda.setOnClickListener {
            // Navigates, then hides the menu and sets the toolbar title; the title text comes from
            // this listener, not from the destination.
            if (!menuIsUp) {
                findNavController(R.id.nav_host).navigate(R.id.agendaFragment)
                slideUp( findViewById(R.id.menu_layout))
                textViewTitle.text = "AGENDA"
            }
        }

        textViewPlaces.setOnClickListener {
            if (!menuIsUp) {
                findNavController(R.id.nav_host).navigate(R.id.placesListFragment)
                slideUp( findViewById(R.id.menu_layout))
                textViewTitle.text = "LOCATIONS"
            }
        }

        textViewRuckblick.setOnClickListener {
            if (!menuIsUp) {
                findNavController(R.id.nav_host).navigate(R.id.ruckblickFragment)
                slideUp( findViewById(R.id.menu_layout))
                textViewTitle.text = "RÜCKBLICK"
            }
        }

        backImageView.setOnClickListener {
            // Pops one destination off nav_host's back stack; INVISIBLE hides the arrow but keeps
            // its space in the toolbar.
            findNavController(R.id.nav_host).popBackStack()
            backImageView.visibility = View.INVISIBLE
        }

    }

}
