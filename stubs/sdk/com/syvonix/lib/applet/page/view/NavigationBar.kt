// Stand-in for the mini-program SDK's NavigationBar: a bar with a back button (finishes its activity) and a title.
package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val backButton: ImageButton = ImageButton(context)
    val titleView: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        backButton.setImageResource(android.R.drawable.ic_media_previous)
        backButton.setBackgroundColor(0)
        backButton.contentDescription = "back"
        backButton.setOnClickListener { (getContext() as? Activity)?.onBackPressed() }
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text
}
