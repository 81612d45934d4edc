// Stand-in for the sectioned RecyclerView adapter library (not served here): the members this
// app calls, a section being a header followed by its rows, each inflated from its section's layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SectionParameters private constructor(val itemResourceId: Int, val headerResourceId: Int) {
    class Builder {
        private var itemResourceId = 0
        private var headerResourceId = 0

        fun itemResourceId(id: Int) = apply { itemResourceId = id }

        fun headerResourceId(id: Int) = apply { headerResourceId = id }

        fun build() = SectionParameters(itemResourceId, headerResourceId)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

abstract class StatelessSection(val sectionParameters: SectionParameters) {
    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}
}

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = mutableListOf<StatelessSection>()

    fun addSection(section: StatelessSection) {
        sections.add(section)
    }

    /**
     * Every section counts one header row here, even a section built without a header layout, and
     * there are no footers. The library counts a header only for a section that has one, and it
     * leaves out sections set invisible.
     */
    override fun getItemCount() = sections.sumOf { it.getContentItemsTotal() + 1 }

    /** Twice the section's index, plus one for its rows. */
    override fun getItemViewType(position: Int): Int {
        val (index, row) = locate(position)
        return index * 2 + if (row < 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 2]
        val header = viewType % 2 == 0
        val layout = if (header) section.sectionParameters.headerResourceId else section.sectionParameters.itemResourceId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (header) section.getHeaderViewHolder(view) else section.getItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, row) = locate(position)
        if (row < 0) sections[index].onBindHeaderViewHolder(holder) else sections[index].onBindItemViewHolder(holder, row)
    }

    /** The index of the section at this position, and the row within it: -1 for its header. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val end = start + section.getContentItemsTotal() + 1
            if (position < end) return index to position - start - 1
            start = end
        }
        throw IndexOutOfBoundsException("No item at position $position")
    }
}
