/*
 * Binds feedback types into a list for the multitype adapter. Each row is inflated from one
 * layout, shows the type's text resource, and reports taps back through the itemClick callback
 * supplied by the owner.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.external.multitype.ItemViewBinder
import com.syvonix.lib.applet.modules.ext.getLocalResString

internal class FeedBackTypeAdapter(
        private val context: Context,
        private val itemClick: (FeedBackType) -> Unit
) :
        ItemViewBinder<FeedBackType, FeedBackTypeAdapter.TypeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeViewHolder {
        val view = inflater.inflate(R.layout.fin_applet_activity_feedback_type_item, parent, false)
        return TypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, item: FeedBackType) {
        holder.tvQuestionType.text = context.getLocalResString(item.textResId)
        // The listener is set on every bind because rows are recycled, so a reused row forwards
        // its current item rather than the one it first showed.
        holder.itemView.setOnSingleClickListener(500L) { itemClick(item) }
    }

    class TypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvQuestionType: TextView = view.findViewById(R.id.tv_question_type)
    }
}
