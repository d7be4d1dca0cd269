/*
 * Fragment that inflates fragment_invite_friend once and has no data to load; newInstance builds
 * it with no arguments.
 */
package com.evvofen.yumeng.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvofen.yumeng.R

class InviteFriendFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(): InviteFriendFragment {
            val fragment = InviteFriendFragment()
            return fragment
        }
    }

    private var rootView: View? = null

    override fun inflateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // The inflated view is kept in rootView, so later calls return the same view instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater?.inflate(R.layout.fragment_invite_friend, container, false)
        }
        return rootView
    }

    override fun initData() {

    }
}
