/*
 * Shows one event location, looked up by the integer "id" argument through the hosting
 * MainActivity: title, address, HTML description and a photo chosen from the location text. The
 * element's coordinates are stored in lng and lat, and the go-to layout's click handler reads them
 * to open the place in Google Maps. The host must be MainActivity, which supplies the element and
 * owns the back image made visible here.
 */
package de.dorleza.android.asseco.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.text.HtmlCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.dorleza.android.asseco.Element
import de.dorleza.android.asseco.MainActivity
import de.dorleza.android.asseco.R

class PlaceFragment : Fragment() {

    /**
     * Overwritten from the element in onCreateView; becomes null when the element or its
     * coordinate is null.
     */
    var lng : Double? = 0.0
    var lat : Double? = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_place, container, false)
        val id = arguments?.getInt("id")

        val element: Element? =  (activity as MainActivity).getElementById(id)

        view.findViewById<TextView>(R.id.titleTextView).text = element?.location
        view.findViewById<TextView>(R.id.addressTextView).text = element?.address
        // Compact mode renders the description's HTML markup as styled text.
        view.findViewById<TextView>(R.id.descriptionTextView).text = HtmlCompat.fromHtml(element?.description!!, HtmlCompat.FROM_HTML_MODE_COMPACT)

        lng = element?.lng
        lat = element?.lat

        val imageView : ImageView? = view.findViewById(R.id.imageViewPhoto)

        // Checks run in order and the first match wins, so a location containing both "Swiss" and
        // "Bremer" gets the swissotel image; a location matching none keeps the layout's own
        // image.
        if(element?.location?.contains("Swiss") == true){
            imageView?.setImageResource(R.drawable.swissotel)
        }else if (element?.location?.contains("Hudson") == true){
            imageView?.setImageDrawable((ContextCompat.getDrawable( view.context, R.drawable.trekenbild)))
        } else if (element?.location?.contains("Bremer") == true){
            imageView?.setImageDrawable((ContextCompat.getDrawable( view.context, R.drawable.bremer)))
        }


        val gotoLayout : ConstraintLayout = view.findViewById(R.id.goToLayout)
        gotoLayout.setOnClickListener {
            // Reads lat and lng when clicked; for example lat 52.5, lng 13.4 and location X give
            // geo:52.5,13.4?q=52.5,13.4(X), which centres on the point and labels it.
            val intentUri = Uri.parse("geo:$lat,$lng?q=$lat,$lng(${element?.location})")
            val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
            // Limits the intent to the Google Maps app instead of any geo handler.
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }

        (activity as AppCompatActivity).findViewById<ImageView>(R.id.backImageView).visibility = View.VISIBLE


        return view
    }


}
