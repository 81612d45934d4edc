/*
 * Adapts a list of Elements into venue cards for a RecyclerView. Each card shows details only for
 * elements flagged as event locations, and picks a photo by matching a substring of the location
 * name. A tap on the card navigates to the place screen with the element id. A separate button
 * opens the coordinates in Google Maps.
 */
package de.dorleza.android.asseco.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.text.HtmlCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.Navigation
import com.squareup.picasso.Picasso
import de.dorleza.android.asseco.Element
import de.dorleza.android.asseco.R
import java.text.SimpleDateFormat
import org.jetbrains.anko.bundleOf

class PlaceAdapter(context: Context?, events: List<Element>) : RecyclerView.Adapter<PlaceViewHolder>() {

    var events: List<Element> = events
    internal var context: Context? = context
    /**
     * Shared by all rows and overwritten with the coordinates of whichever element's button was
     * tapped last.
     */
    var lng: Double? = 0.0
    var lat: Double? = 0.0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.place_list, parent, false)
        return PlaceViewHolder(view)

    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {

        val event: Element = events[position]


        // Text is only set for event locations and the photo only for matching names. Turning
        // recycling off keeps a reused row from showing a previous element's content.
        holder.setIsRecyclable(false)


        // Only elements whose isEventLocation is 1 get text and a date, and other rows keep the
        // layout defaults.
        if (event.isEventLocation == 1) {

            holder.textLocation.text = event.location
            holder.textAddress.text = event.address
            holder.textDescription.text = HtmlCompat.fromHtml(event.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
            holder.id=event.id

            // Produces the full weekday name, the day, the short month and the four-digit year,
            // then the time on a second line. Names follow the default locale, and " Uhr" is
            // appended after the time.
            var format: SimpleDateFormat = SimpleDateFormat("EEEE, dd. MMM yyyy\nHH:mm")

            holder.textDateTime.setText(format.format(event.start)+" Uhr")

        }

        // The checks are case-sensitive and the first match wins. A name with no match leaves the
        // image unchanged. Each photo is resized to a height of 500 pixels and center-cropped.
        if(event.location.contains("Swiss")){

            Picasso.get().load(R.drawable.swissotel).resize(0,500).centerCrop().into(holder.photoImageview)

        }
        else if(event.location.contains("Hudson")){

            Picasso.get().load(R.drawable.trekenbild).resize(0,500).centerCrop().into(holder.photoImageview)

        }
        else if(event.location.contains("Bremer")){

            Picasso.get().load(R.drawable.bremer).resize(0,500).centerCrop().into(holder.photoImageview)

        }

        holder.itemView.setOnClickListener {
            Navigation.findNavController(holder.itemView).navigate(R.id.placeFragment, bundleOf("id" to event.id))
        }

        val button : ImageView = holder.itemView.findViewById(R.id.goToImageView)
        button.setOnClickListener {


            lat = event.lat
            lng = event.lng

            // open the location in Google Maps with a labelled marker
            val gmmIntentUri = Uri.parse("geo:$lat,$lng?q=$lat,$lng(${event.location})")
            // A latitude of 52.5, a longitude of 13.4 and the location Hall give
            // "geo:52.5,13.4?q=52.5,13.4(Hall)", which puts a marker labelled Hall at that point.
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // This restricts the intent to the Google Maps app. If that app is absent,
            // startActivity throws ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps")
            holder.itemView.context.startActivity(mapIntent)


        }

        // Raises the button in its parent's drawing order so that it stays on top of overlapping
        // views.
        button.bringToFront()


    }

    override fun getItemCount(): Int {
        return events.size
    }
}
