/*
 * Shows the agenda as a sectioned list, with one DaySection per date in dayList holding the
 * mainLista entries that start on that calendar day. Each of the three day buttons rebuilds the
 * list through filterAgendaByDate. A first tap shows only its day in "E" mode and marks that
 * button. A second tap on the same button shows every day from 01/01/2019 on in "G" mode and
 * resets the buttons through restoreFilters.
 */
package de.dorleza.android.asseco.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.dorleza.android.asseco.Element
import de.dorleza.android.asseco.R
import de.dorleza.android.asseco.adapters.DaySection
import de.dorleza.android.asseco.dayList
import de.dorleza.android.asseco.mainLista
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.text.SimpleDateFormat
import java.util.Date

class AgendaFragment : Fragment() {

    /**
     * filteredDay records which button (1, 2 or 3) set the current filter and is read only while
     * filtered is true. Together they decide whether the next tap selects a day or clears the
     * filter.
     */
    var filteredDay: Int = 0
    var filtered: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_agenda, container, false)

        // The first build is unfiltered: every date in dayList gets a section, even a date with no
        // entries in mainLista.
        val sectionAdapter = SectionedRecyclerViewAdapter()
        for (date in dayList) {
            var filteredList: MutableList<Element> = getFilteredList(date)
            sectionAdapter.addSection(DaySection(date, filteredList))
        }
        view.findViewById<RecyclerView>(R.id.eventRecicler).layoutManager = LinearLayoutManager(this.context, LinearLayout.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.eventRecicler).adapter = sectionAdapter
        view.findViewById<RecyclerView>(R.id.eventRecicler).addOnScrollListener(CustomScrollListener())
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).findViewById<TextView>(R.id.textViewTitle).text = "AGENDA"
        (activity as AppCompatActivity).findViewById<ImageView>(R.id.backImageView).visibility = View.INVISIBLE
        // One formatter serves all three listeners below for parsing their fixed dates.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")

        //Agenda Day Filter Buttons
        val pickDay1 = view.findViewById<TextView>(R.id.firstDayTextView)
        val pickDay2 = view.findViewById<TextView>(R.id.secondDayTextView)
        val pickDay3 = view.findViewById<TextView>(R.id.thirdDayTextView)

        pickDay1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A second tap on the active button clears the filter by showing every day from
                // 01/01/2019 on.
                if (filtered == true && filteredDay == 1) {
                    filterAgendaByDate(view, simpleDateFormat.parse("01/01/2019"), "G")
                    filtered = false
                    restoreFilters(view)
                } else {
                    // From the unfiltered state or another day's filter, show only 28/01/2019,
                    // mark this button grey and the other two blue.
                    filterAgendaByDate(view, simpleDateFormat.parse("28/01/2019"), "E")
                    filtered = true
                    filteredDay = 1
                    pickDay1.setBackgroundResource(R.drawable.rounded_corner_blue_grey)
                    pickDay2.setBackgroundResource(R.drawable.rounded_corner_blue)
                    pickDay3.setBackgroundResource(R.drawable.rounded_corner_blue)
                }
            }
        }
        )

        pickDay2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (filtered == true && filteredDay == 2) {
                    filterAgendaByDate(view, simpleDateFormat.parse("01/01/2019"), "G")
                    filtered = false
                    restoreFilters(view)
                } else {
                    // Same toggle as the first button, tied to 29/01/2019 and filteredDay 2.
                    filterAgendaByDate(view, simpleDateFormat.parse("29/01/2019"), "E")
                    filtered = true
                    filteredDay = 2
                    pickDay1.setBackgroundResource(R.drawable.rounded_corner_blue)
                    pickDay2.setBackgroundResource(R.drawable.rounded_corner_blue_grey)
                    pickDay3.setBackgroundResource(R.drawable.rounded_corner_blue)
                }
            }
        }
        )

        pickDay3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (filtered == true && filteredDay == 3) {
                    filterAgendaByDate(view, simpleDateFormat.parse("01/01/2019"), "G")
                    filtered = false
                    restoreFilters(view)
                } else {
                    // Same toggle again, for 30/01/2019 and filteredDay 3.
                    filterAgendaByDate(view, simpleDateFormat.parse("30/01/2019"), "E")
                    filtered = true
                    filteredDay = 3
                    pickDay1.setBackgroundResource(R.drawable.rounded_corner_blue)
                    pickDay2.setBackgroundResource(R.drawable.rounded_corner_blue)
                    pickDay3.setBackgroundResource(R.drawable.rounded_corner_blue_grey)
                }
            }
        }
        )

        return view
    }

    /**
     * Resets all three buttons to the unselected blue; the listeners call it only when a filter is
     * cleared.
     */
    fun restoreFilters(view: View){
        val pickDay1 = view.findViewById<TextView>(R.id.firstDayTextView)
        val pickDay2 = view.findViewById<TextView>(R.id.secondDayTextView)
        val pickDay3 = view.findViewById<TextView>(R.id.thirdDayTextView)
        pickDay1.setBackgroundResource(R.drawable.rounded_corner_blue)
        pickDay2.setBackgroundResource(R.drawable.rounded_corner_blue)
        pickDay3.setBackgroundResource(R.drawable.rounded_corner_blue)
    }

    /**
     * Matches on the dd/MM/yyyy text, so the time of day drops out: an entry starting 28/01/2019
     * 14:00 matches a date of 28/01/2019 00:00. Returns a new list, which is empty when nothing
     * matches.
     */
    fun getFilteredList(date: Date): MutableList<Element> {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        var filteredList: MutableList<Element> = arrayListOf()
        mainLista.filterTo(filteredList){ simpleDateFormat.format(it.start) == simpleDateFormat.format(date) }
        return filteredList
    }

        fun filterAgendaByDate(view: View, date: Date, comparer: String) {
        // Each call builds a new adapter and sets it on the list together with a new layout
        // manager, replacing whatever onCreateView or an earlier call set.
        var sectionAdapter = SectionedRecyclerViewAdapter()
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
             for (date1 in dayList) {
                 // "G" compares the formatted text, so the day is compared first: 28/01/2019
                 // against 01/01/2019 gives a positive result because "2" sorts after "0". "E"
                 // keeps only an exact match, and any other comparer adds no sections.
                 if((comparer == "G" && simpleDateFormat.format(date1).compareTo(simpleDateFormat.format(date)) >= 0) || (comparer == "E" && simpleDateFormat.format(date1) == simpleDateFormat.format(date))) {
                     var filteredList: MutableList<Element> = getFilteredList(date1)
                     sectionAdapter.addSection(DaySection(date1, filteredList))
                 }
             }
            view.findViewById<RecyclerView>(R.id.eventRecicler).layoutManager = LinearLayoutManager(this.context, LinearLayout.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.eventRecicler).adapter = sectionAdapter
            sectionAdapter.notifyDataSetChanged()
    }



    /**
     * Added to the list in onCreateView; its only override leaves scroll-state changes unhandled.
     */
    inner class CustomScrollListener : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }
}
