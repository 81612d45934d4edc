/*
 * Caches the views of one place_list card that PlaceAdapter fills with venue text and a photo.
 */
package de.dorleza.android.asseco.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.dorleza.android.asseco.R

class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var textLocation: TextView = itemView.findViewById(R.id.locationTextView)
    var textAddress: TextView = itemView.findViewById(R.id.textViewAddress)
    var textDescription: TextView = itemView.findViewById(R.id.textViewDescription)
    var textDateTime: TextView = itemView.findViewById(R.id.textViewDateTime)
    /**
     * PlaceAdapter sets this to the bound element's id for event locations.
     */
    var id: Int = 0
    var photoImageview : ImageView = itemView.findViewById(R.id.imageViewPhoto)

}
