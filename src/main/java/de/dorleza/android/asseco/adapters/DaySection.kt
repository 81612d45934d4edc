/*
 * Renders one day of an agenda as a section of a sectioned RecyclerView, with a header showing the
 * date and one row per Element. The header binding turns the date into a day number above the
 * month name. Item binding decides per element between a break layout and a regular event layout.
 * Both layouts live in the same item view, so binding hides the container that is not used.
 * Regular rows are clickable and navigate to the event screen with the element id.
 */
package de.dorleza.android.asseco.adapters

import android.os.Bundle
import android.support.v4.text.HtmlCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import de.dorleza.android.asseco.Element
import de.dorleza.android.asseco.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection
import java.text.SimpleDateFormat
import java.util.Date
import org.jetbrains.anko.bundleOf

/**
 * The section parameters tie rows to event_agenda and the header to day_agenda, so EventViewHolder
 * and DayViewHolder must find their view ids in those layouts.
 */
class DaySection (date: Date, events: List<Element>) : StatelessSection(

    SectionParameters.builder()
        .itemResourceId(R.layout.event_agenda)
        .headerResourceId(R.layout.day_agenda)
        .build()
) {

    var events: List<Element> = events
    internal var date: Date = date


    /**
     * The library uses this count to map adapter positions onto indexes of events, so list order
     * is row order.
     */
    override fun getContentItemsTotal(): Int {
        return events.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val element: Element = events[position]
        // Binding only ever hides views and never makes them visible again. Turning recycling off
        // keeps a reused row from keeping views that a previous element hid.
        holder?.setIsRecyclable(false)
        // Formats as a 24-hour clock, so a start at half past two in the afternoon shows as 14:30.
        val myFormat = SimpleDateFormat("HH:mm")

        // Wraps the given item view in a new holder, repeating the view lookups on every bind
        // instead of casting holder.
        val h: EventViewHolder = EventViewHolder(holder!!.itemView)
        try {
            // Only the value 1 marks a break, and any other value renders a regular event.
            if (element.isBreak == 1) {
                h.regularEvent.visibility = View.GONE
                // With a start of 12:30 and the title Lunch, the HTML is "12:30 / <b>Lunch</b>",
                // which shows the title in bold; any markup inside a title is also interpreted.
                h.textBreakHour.setText(

                    HtmlCompat.fromHtml(
                        myFormat.format(element.start) + " / <b>" + element.title + "</b>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )


            } else {

                h.breakEvent.visibility = View.GONE
                h.textLocation.setText(element.location)
                // An empty speaker hides both the icon and the text. A null speaker is not equal
                // to "" and goes to the else branch.
                if (element.speaker=="") {
                    h.itemView.findViewById<ImageView>(R.id.speakerImageView).visibility = View.GONE
                    h.itemView.findViewById<TextView>(R.id.speakerTextView).visibility = View.GONE
                }
                else
                    h.textSpeaker.setText(element.speaker)
                h.textStart.setText(myFormat.format(element.start))
                h.id = element.id
                // The click passes the element id under the key "id" to the eventFragment
                // destination.
                h.itemView.setOnClickListener {

                    val bundle : Bundle = bundleOf("id" to element.id)

                    Navigation.findNavController(holder.itemView).navigate(R.id.eventFragment,bundle)

                }
                // Session 0 shows the title alone on the u26 background. A session of 2 shows
                // "Breakout Session 2" as the title and moves the event title into the subtitle.
                if (element.session==0){
                    h.textTitle.setBackgroundResource(R.drawable.u26)
                    h.textTitle.setText(element.title)
                    h.textSubTitle.visibility = View.GONE
                }else{
                    h.textTitle.setBackgroundResource(R.drawable.rounded_upper_corner)
                    h.textSubTitle.visibility = View.VISIBLE
                    h.textSubTitle.setText(element.title)
                    h.textTitle.setText("Breakout Session " + element.session.toString())
                }


            }  }catch (e: Exception){
            // Any exception in binding is only logged, which can leave the row partly filled.
            Log.e("XXX", e.toString())

        }

    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindHeaderViewHolder(holder)

        val h: DayViewHolder = DayViewHolder(holder!!.itemView)
        // The newline puts the month under the day, so a date on the 5th of March becomes
        // "05\nMAR" in an English locale. The month name follows the default locale.
        val myFormat = SimpleDateFormat("dd\nMMM")
        val day = myFormat.format(date).toUpperCase()
        val spannableString: SpannableString? = SpannableString(day)
        // enlarge the two-digit day number above the month
        spannableString?.setSpan(RelativeSizeSpan(1.8F), 0, 2, 0)
        h.textDay.setText(spannableString)

    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return EventViewHolder(view);
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return DayViewHolder(view);
    }
}
