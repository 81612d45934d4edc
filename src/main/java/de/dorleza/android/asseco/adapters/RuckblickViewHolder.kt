/*
 * Holds the views of one image_ruckblick row. They are looked up once when the holder is created,
 * so RuckblickAdapter binds straight into imageViewRuckblick.
 */
package de.dorleza.android.asseco.adapters

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import de.dorleza.android.asseco.R

class RuckblickViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var imageViewRuckblick: ImageView = itemView.findViewById<ImageView>(R.id.imageViewRuckblick)
    var rLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.ruckblickLayout)
}
