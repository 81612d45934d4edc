/*
 * Holds the day label of a section header that DaySection fills with the formatted date.
 */
package de.dorleza.android.asseco.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import de.dorleza.android.asseco.R

class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var textDay: TextView = itemView.findViewById(R.id.dayTextView)

}
