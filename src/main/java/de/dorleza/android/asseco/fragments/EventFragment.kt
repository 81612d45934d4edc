/*
 * Builds the detail screen for one agenda element. onCreateView inflates the layout and asks the
 * hosting MainActivity for the element whose id came in the fragment arguments. It fills the
 * title, date, time, location, company and description views from that element. An optional field
 * counts as absent when it equals the empty string: its view is then hidden, and otherwise it is
 * filled or wired to open a link. The fields keep values copied from the element so that click
 * listeners can read them when tapped.
 */
package de.dorleza.android.asseco.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.text.HtmlCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

import de.dorleza.android.asseco.Element
import de.dorleza.android.asseco.MainActivity
import de.dorleza.android.asseco.R

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.fragment_event.view.*

class EventFragment : Fragment() {

    // These are set from the element only when it is an event location. The map listener builds
    // its geo URI from them, so otherwise they stay 0.0.
    var lng: Double? = 0.0
    var lat: Double? = 0.0
    // Each profile link is copied here in onCreateView, and its click listener parses this field
    // when tapped. A link whose logo is hidden never gets a listener, and its field keeps "".
    var xing1:String = ""
    var xing2:String = ""
    var linkedin1:String = ""
    var linkedin2:String = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_event, container, false);

        // The id arrives in the fragment arguments under the key "id". Without arguments it is
        // null, and handling that is left to getElementById.
        val elementId = this.arguments?.getInt("id");
        val element: Element? = (activity as MainActivity).getElementById(elementId);
        val timeFormat = SimpleDateFormat("HH:mm")
        // SimpleDateFormat without a locale uses the default one. "dd.MMMM yy" gives a two-digit
        // day, the full month name and a two-digit year, and "HH:mm" gives 24-hour time.
        val dateFormat = SimpleDateFormat("dd.MMMM yy")

        root.evenTitleTextView.text = element?.title
        root.dateTextView.text = dateFormat.format(element?.start)
        root.timeTextView.text = timeFormat.format(element?.start)
        // The location is prefixed with an opening bold tag and parsed as HTML, so it shows in
        // bold and any markup inside it is rendered.
        root.eventAddressTextView.text = HtmlCompat.fromHtml("<b>" + element?.location!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
        root.companyTextView.text = element?.company;
        root.companyAddressTextView.text = element?.address


        if(element?.description == "")
            root.descTextView.visibility = View.GONE;
        else
            root.descTextView.text = HtmlCompat.fromHtml(element?.description!!, HtmlCompat.FROM_HTML_MODE_COMPACT);


        // When there is no company address, the pointer icon and the address text are hidden
        // together.
        if(element?.address == "") {
            root.companyPointerImageView.visibility = View.GONE;
            root.companyAddressTextView.visibility = View.GONE;
        }

        // A session of 0 selects the u26 background. Any other value selects the
        // rounded-upper-corner drawable.
        if(element?.session == 0)
            root.evenTitleTextView.setBackgroundResource(R.drawable.u26)
        else
            root.evenTitleTextView.setBackgroundResource(R.drawable.rounded_upper_corner)


        if(element?.image =="") {
            root.imageViewLogo.visibility = View.GONE;
        }else {


            try {
               // The image name is lowercased and looked up as a drawable in the app package. Any
               // exception is caught and ignored, so the remaining views are still filled.
               root.imageViewLogo.setImageResource(root.context.resources.getIdentifier("drawable/"+ element?.image!!.toLowerCase(), null, root.context.packageName));
            } catch (e: Exception) {
            }

        }

        if(element?.speaker1=="") {
            root.referentenTextView1.visibility = View.GONE;
        }else {

            root.referentenTextView1.text = element?.speaker1

        }


        if(element?.xing1=="") {
            root.xingLogo1.visibility = View.GONE;
        }else {

            // This is stored in the field so the listener reads it at click time.
            xing1 = element?.xing1!!

            root.xingLogo1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {


                    val uri = Uri.parse(xing1)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)

                }
            })

        }

        if(element?.xing2=="") {
            root.xingLogo2.visibility = View.GONE;
        }else {

            xing2 = element?.xing2!!

            root.xingLogo2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {


                    val uri = Uri.parse(xing2)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)

                }
            })

        }

        if(element?.linkedin1=="") {
            root.linkedin1.visibility = View.GONE;
        }else {

            linkedin1 = element?.linkedin1!!

            root.linkedin1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {


                    val uri = Uri.parse(linkedin1)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)

                }
            })

        }

        if(element?.linkedin2=="") {
            root.linkedin2.visibility = View.GONE;
        }else {

            linkedin2 = element?.linkedin2!!

            root.linkedin2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {


                    val uri = Uri.parse(linkedin2)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)

                }
            })

        }


        root.imageViewSalesBeat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {


                var uri = Uri.parse("https://www.appmaker.example/")
                var intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

        })

        // When there is no second speaker, both the second speaker's name and the second profile
        // logo are hidden.
        if(element?.speaker2=="") {
            root.referentenTextView2.visibility = View.GONE;
            root.xingLogo2.visibility = View.GONE;
        }else {

            root.referentenTextView2.text = element?.speaker2

        }


        if(element?.imageSpeaker1 =="") {
            root.referentenView1.visibility = View.GONE;
        }else {



            try {
                // Speaker image names are lowercased and have hyphens turned into underscores
                // before lookup. For example, "Ab-Cd" becomes "drawable/ab_cd", because resource
                // names cannot contain hyphens.
                root.referentenImageView1.setImageResource(root.context.resources.getIdentifier("drawable/"+ element?.imageSpeaker1!!.toLowerCase().replace("-","_"), null, root.context.packageName));
            } catch (e: Exception) {
            }

        }


        if(element?.imageSpeaker2 =="") {
            root.referentenView2.visibility = View.GONE;
        }else {



            try {
                root.referentenImageView2.setImageResource(root.context.resources.getIdentifier("drawable/"+ element?.imageSpeaker2!!.toLowerCase().replace("-","_"), null, root.context.packageName));
            } catch (e: Exception) {
            }


        }

        // The speaker container disappears only when both speaker names are empty. If just one is
        // set, it stays visible.
        if((element?.speaker1 == "")&&(element?.speaker2 =="")){
            root.RfWiteContainer.visibility = View.GONE;
        }

        // falls der Standort der Veranstaltung gesetzt ist: Hotelbild laden und Link zu Google Maps freischalten

        if (element != null && element.isEventLocation == 1) {
            // The photo is chosen by a substring of the location, and the first matching branch
            // wins. If no branch matches, the image view is left as it is but still visible.
            if (element.location.contains("Swiss")) {

                Picasso.get()
                        .load(R.drawable.swissotel)
                        .resize(0, 500)
                        .centerCrop()
                        .into(root.imageViewPhotoEv)
            } else if (element.location.contains("Hudson")) {
                Picasso.get()
                        .load(R.drawable.trekenbild)
                        .resize(0, 500)
                        .centerCrop()
                        .into(root.imageViewPhotoEv)
            } else if (element.location.contains("Bremer")) {
                Picasso.get()
                        .load(R.drawable.bremer)
                        .resize(0, 500)
                        .centerCrop()
                        .into(root.imageViewPhotoEv)
            }
            lng = element.lng
            lat = element.lat

            root.goToLayoutEv.setOnClickListener {
                // For lat 52.5 and lng 13.4 this gives "geo:52.5,13.4?q=52.5,13.4(" + location +
                // ")", which drops a labelled pin at that point. setPackage below restricts the
                // intent to the Google Maps app.
                val uri = Uri.parse("geo:" + lat.toString() + "," + lng.toString() + "?q=" + lat.toString() + "," + lng.toString() + "(" + element.location + ")")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            }

        }else {
            // For a null element, or one that is not an event location, the map link and the photo
            // are both hidden.
            root.goToLayoutEv.visibility = View.GONE
            root.imageViewPhotoEv.visibility = View.GONE
        }


        (activity as AppCompatActivity).findViewById<View>(R.id.backImageView).visibility = View.VISIBLE

        return root;

    }

}
