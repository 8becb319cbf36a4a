/*
 * Serves a fixed list of fragments as pager pages and labels each page with the title at the same
 * position, so title needs at least as many entries as list.
 */
package com.snail.shop.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WeChatMallProductPagerAdapter(val fm: FragmentManager, val list: List<Fragment>, val title: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }
}
