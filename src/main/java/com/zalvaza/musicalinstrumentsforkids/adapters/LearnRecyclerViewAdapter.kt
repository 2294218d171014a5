/*
 * Shows instruments as image-button rows whose height splits the parent's height evenly, with a
 * lock badge on every row while the adapter is locked. The caller's click and long-click lambdas
 * are attached to each button on bind. The reload methods rebuild the list contents in place, and
 * one of them also clears the lock flag.
 */
package com.zalvaza.musicalinstrumentsforkids.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.models.Instrument

class LearnRecyclerViewAdapter(
    val context: Context,
    private var instrumentArrayList: ArrayList<Instrument>,
    private var locked: Boolean,
    private val clickListener: (Instrument, View) -> Unit,
    private val longClickListener: (Instrument) -> Boolean
) : RecyclerView.Adapter<LearnRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val instrumentIb = itemView.findViewById<ImageButton>(R.id.instrumentIb)
        val instrumentLockIv = itemView.findViewById<ImageView>(R.id.instrumentLockIv)

        fun bind(
            instrument: Instrument,
            clickListener: (Instrument, View) -> Unit,
            longClickListener: (Instrument) -> Boolean
        ) = with(itemView) {
            instrumentIb.setOnClickListener { clickListener(instrument, itemView) }
            instrumentIb.setOnLongClickListener {
                longClickListener(instrument)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.instrument_item, parent, false)
        val p = v.layoutParams as RecyclerView.LayoutParams
        val nonScrollingViewHeight = parent.measuredHeight
        // Each item takes the parent's measured height divided by the configured row count, using
        // integer division; for example a 1000 px parent and 3 rows gives 333 px items, so that
        // many rows fill the visible area.
        p.height = nonScrollingViewHeight / context.resources.getInteger(R.integer.adapter_rows_num)
        v.layoutParams = p
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val instrument = instrumentArrayList[position]

        // The badge follows the adapter-wide flag, not the instrument, so all rows show or hide it
        // together.
        if (locked) {
            holder.instrumentLockIv.visibility = View.VISIBLE
        } else {
            holder.instrumentLockIv.visibility = View.GONE
        }

        with(holder) {
            this.instrumentIb.setImageResource(instrument.imageLearn)

            // Listeners are set again on each bind so that a recycled holder reports its current
            // instrument, not the one it showed before.
            holder.bind(instrument, clickListener, longClickListener)
        }
    }

    override fun getItemCount(): Int = instrumentArrayList.size

    /**
     * Copies the items to a temporary list, empties the shared list, then adds them back in the
     * same order, so the same list object ends with the same items.
     */
    private fun reloadItems() {
        val instruments: ArrayList<Instrument> = ArrayList()
        instruments.addAll(instrumentArrayList)
        instrumentArrayList.clear()
        instrumentArrayList.addAll(instruments)
    }

    /**
     * The flag is cleared after the reload, so only rows bound from then on hide the lock badge.
     */
    fun reloadItemsAfterBillingSuccess() {
        reloadItems()
        locked = false
    }

    fun reloadItemsAfterAdLoads() {
        reloadItems()
    }
}
