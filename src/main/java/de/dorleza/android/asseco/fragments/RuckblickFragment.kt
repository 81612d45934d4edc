/*
 * Fills a vertical RecyclerView through RuckblickAdapter with the integers 1 to 15, one row per
 * number.
 */
package de.dorleza.android.asseco.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.dorleza.android.asseco.R
import de.dorleza.android.asseco.adapters.RuckblickAdapter

import kotlinx.android.synthetic.main.fragment_ruckblick.view.*

class RuckblickFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {



        val view = inflater.inflate(R.layout.fragment_ruckblick, container, false)

        val imageList : MutableList<Int> = mutableListOf()

        var i = 1

        // Builds [1, 2, …, 15]; numbering starts at 1, not 0.
        while (i <= 15 ){
            imageList.add(i)
            i++
        }



        val ruckblickAdapter = RuckblickAdapter(this.context, imageList)

        view.ruckblickRecicler.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        view.ruckblickRecicler.adapter = ruckblickAdapter

        // Because the cache size of 20 exceeds the 15 items, every row view can stay cached after
        // binding instead of being rebound while scrolling.
        view.ruckblickRecicler.setHasFixedSize(true)
        view.ruckblickRecicler.setItemViewCacheSize(20)

        return view
    }

}
