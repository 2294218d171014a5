/*
 * Feeds an expandable help list from a list of header strings and a map from each header to its
 * child strings. Groups are found by position in the header list, and children by position inside
 * the list that the header maps to. Each view method reuses the recycled row when one is passed
 * in, otherwise it inflates a fresh group or item layout, and then sets the row's text.
 */
package com.zalvaza.musicalinstrumentsforkids.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R

class HelpExpandableListAdapter(private val context: Context, private val listDataHeader: ArrayList<String>, private val listDataChild: HashMap<String, ArrayList<String>>) : BaseExpandableListAdapter() {
    /**
     * Throws a NullPointerException when the header has no entry in the map, while
     * getChildrenCount reports 0 for that same case.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // This will return the child
        return this.listDataChild[this.listDataHeader[groupPosition]]!![childPosition]

    }

    /**
     * Child and group ids are plain positions, which hasStableIds reports as not stable across
     * data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        // The cast assumes every child value is a String, which the map's declared type
        // guarantees.
        val childText = getChild(groupPosition, childPosition) as String

        // This will return the layout
        val convertView = convertView ?: (context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.help_expandable_list_item, null)

        convertView.findViewById<TextView>(R.id.helpExpListItemTv).text = childText

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {

        // This will return the number of children
        return this.listDataChild[this.listDataHeader[groupPosition]]?.size ?: 0

    }

    override fun getGroup(groupPosition: Int): Any {

        // This will return the parent
        return this.listDataHeader[groupPosition]

    }

    override fun getGroupCount(): Int {

        // This will return the number of parents
        return this.listDataHeader.size

    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {

        val groupText = getGroup(groupPosition) as String

        // This will return the layout
        val convertView = convertView ?: (context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.help_expandable_list_group, null)

        val helpExpListHeaderTv = convertView.findViewById<TextView>(R.id.helpExpListHeaderTv)

        // The font is loaded and set on every call through the application context, so both
        // freshly inflated and recycled headers get it.
        helpExpListHeaderTv.typeface = ResourcesCompat.getFont(InstrumentsApp.applicationContext(), R.font.lapsus_pro_bold)
        helpExpListHeaderTv.text = groupText

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
