/*
 * Supplies three patient tabs to a ViewPager: waiting, investigation and out. getItem creates a
 * new fragment for each page index, and getPageTitle gives the matching tab label. Any index
 * outside 0 to 2 falls back to the waiting page and its title.
 */
package com.elsavio.appointmentmanager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.elsavio.appointmentmanager.ui.fragments.InvestigationPatientFragment
import com.elsavio.appointmentmanager.ui.fragments.OutPatientFragment
import com.elsavio.appointmentmanager.ui.fragments.WaitingPatientFragment

class ViewPagerPatientAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> WaitingPatientFragment()
            1 -> InvestigationPatientFragment()
            2 -> OutPatientFragment()
            else -> WaitingPatientFragment()
        }
    }

    /**
     * This count must stay equal to the number of cases handled in getItem and getPageTitle, so
     * valid indexes are 0, 1 and 2.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Waiting"
            1 -> "Investigation"
            2 -> "Out"
            else -> "Waiting"
        }
    }
}
