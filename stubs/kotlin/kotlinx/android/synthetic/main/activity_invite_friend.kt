// Stand-in for the kotlinx.android.synthetic accessors of layout activity_invite_friend (output of the
// Kotlin Android Extensions compiler plugin, not available here): the views InviteFriendActivity uses.
package kotlinx.android.synthetic.main.activity_invite_friend

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.evvofen.yumeng.R

/**
 * These getters call findViewById on every read, unlike Kotlin Android Extensions, which caches
 * each found view per activity by default.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.iv_image: ImageView get() = findViewById<ImageView>(R.id.iv_image)
val Activity.txt_title: TextView get() = findViewById<TextView>(R.id.txt_title)
val Activity.iv_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_avatar)
val Activity.v_share: TextView get() = findViewById<TextView>(R.id.v_share)
val Activity.radioGroup: RadioGroup get() = findViewById<RadioGroup>(R.id.radioGroup)
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)
val Activity.ll_bottom: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_bottom)
val Activity.tv_money: TextView get() = findViewById<TextView>(R.id.tv_money)
val Activity.bt_withdraw: Button get() = findViewById<Button>(R.id.bt_withdraw)
