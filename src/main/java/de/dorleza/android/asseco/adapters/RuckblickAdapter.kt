/*
 * Fills a RecyclerView with images, one row per value in numbers. onCreateViewHolder inflates
 * image_ruckblick into a RuckblickViewHolder. onBindViewHolder then looks up, at runtime, the
 * drawable named ruckblick plus that row's number and hands it to Picasso, which loads it into the
 * holder's ImageView.
 */
package de.dorleza.android.asseco.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import de.dorleza.android.asseco.R

class RuckblickAdapter(internal var context:Context?, var numbers:List<Int>): RecyclerView.Adapter<RuckblickViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuckblickViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.image_ruckblick,parent,false)
        return RuckblickViewHolder(v)
    }

    override fun onBindViewHolder(holder: RuckblickViewHolder, position: Int) {
        var elementNumber = numbers[position]
        try{
            // Width 0 with height 500 lets Picasso keep the image's aspect ratio by height. For
            // example, number 3 resolves drawable/ruckblick3. Any exception here, including a null
            // context, is swallowed and the row's image is left unset.
            Picasso.get().load( context!!.resources.getIdentifier("drawable/ruckblick" + elementNumber,null,context!!.packageName)).resize(0,500).centerCrop().into(holder.imageViewRuckblick)
        }catch (E: Exception){}
    }

    override fun getItemCount(): Int {
        return numbers.size
    }
}
