// Stand-in for the kotlinx.android.synthetic accessors of layout fragment_invite_friend_list (output of
// the Kotlin Android Extensions compiler plugin, not available here): the view InviteFriendListFragment uses.
package kotlinx.android.synthetic.main.fragment_invite_friend_list

import androidx.fragment.app.Fragment
import com.evvofen.yumeng.R
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView

val Fragment.recycler: PullLoadMoreRecyclerView get() = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler)
