// Stand-in for the kotlinx.android.synthetic accessors of layout activity_set_password (output of the
// Kotlin Android Extensions compiler plugin, not available here): the views SetPasswordActivity uses.
package kotlinx.android.synthetic.main.activity_set_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evvofen.yumeng.R

val Activity.iv_image: ImageView get() = findViewById<ImageView>(R.id.iv_image)
val Activity.txt_title: TextView get() = findViewById<TextView>(R.id.txt_title)
val Activity.et_password: EditText get() = findViewById<EditText>(R.id.et_password)
val Activity.et_password_again: EditText get() = findViewById<EditText>(R.id.et_password_again)
val Activity.bt_comform: Button get() = findViewById<Button>(R.id.bt_comform)
