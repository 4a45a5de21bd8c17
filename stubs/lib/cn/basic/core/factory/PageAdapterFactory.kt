// Stand-in for cn.basic.core (the app's base library): PageAdapterFactory, a ViewPager adapter over a list of fragments.
package cn.basic.core.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PageAdapterFactory(private val fm: FragmentManager) {
    /** One page per fragment, in list order; only the current page is resumed. */
    fun createPagerAdapter(list: List<Fragment>): FragmentPagerAdapter =
        object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = list.size
            override fun getItem(position: Int) = list[position]
        }
}
