// Stand-in for the kotlinx.android.synthetic view accessors of layout item_invite_friend_empty (output of
// the Kotlin Android Extensions compiler plugin, not available here): the view InviteFriendListFragment uses.
package kotlinx.android.synthetic.main.item_invite_friend_empty.view

import android.view.View
import android.widget.TextView
import com.evvofen.yumeng.R

val View.tv_empty_content: TextView get() = findViewById<TextView>(R.id.tv_empty_content)
