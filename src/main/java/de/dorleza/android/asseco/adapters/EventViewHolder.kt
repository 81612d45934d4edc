/*
 * Caches the views of one event_agenda row, including both the regular and the break containers,
 * so DaySection can fill one and hide the other.
 */
package de.dorleza.android.asseco.adapters

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import de.dorleza.android.asseco.R

class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The container for regular events, hidden when the element is a break.
     */
    var regularEvent: ConstraintLayout = itemView.findViewById(R.id.regularEvent)
    /**
     * The container for breaks, hidden for regular events.
     */
    var breakEvent: ConstraintLayout = itemView.findViewById(R.id.breakEvent)
    var textTitle: TextView = itemView.findViewById(R.id.titleTextView)
    var textLocation: TextView = itemView.findViewById(R.id.locationTextView)
    var textSpeaker: TextView = itemView.findViewById(R.id.speakerTextView)
    var textStart: TextView = itemView.findViewById(R.id.startTextView)
    /**
     * Set to the bound element's id by DaySection.
     */
    var id: Int = 0
    var textBreakHour: TextView = itemView.findViewById(R.id.breakTimeTextView)
    var textSubTitle: TextView = itemView.findViewById(R.id.subTitleTextView)

}
