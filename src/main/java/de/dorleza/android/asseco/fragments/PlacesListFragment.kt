/*
 * Lists the entries of the shared mainLista whose isEventLocation flag equals 1 in a vertical
 * RecyclerView through PlaceAdapter. It also sets the host activity's title to LOCATIONS and hides
 * its back image. The filter runs each time the view is created, so the list reflects mainLista as
 * it stands at that moment.
 */
package de.dorleza.android.asseco.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.dorleza.android.asseco.R
import de.dorleza.android.asseco.mainLista
import de.dorleza.android.asseco.adapters.PlaceAdapter

import kotlinx.android.synthetic.main.fragment_places_list.view.*

class PlacesListFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_places_list, container, false)

        // toMutableList makes a new list, so changes to the adapter's list do not alter mainLista.
        val locationList = mainLista.filter { it.isEventLocation == 1 }.toMutableList()

        val placeAdapter = PlaceAdapter(this.context, locationList)

        view.placeRecicler.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        view.placeRecicler.adapter = placeAdapter


        (activity as AppCompatActivity).findViewById<TextView>(R.id.textViewTitle).text = "LOCATIONS"
        (activity as AppCompatActivity).findViewById<ImageView>(R.id.backImageView).visibility = View.INVISIBLE


        return view
    }

}
