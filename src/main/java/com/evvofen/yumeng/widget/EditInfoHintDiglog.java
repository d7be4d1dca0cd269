/*
 * Dialog subclass whose sole constructor passes a null context upward.
 */
package com.evvofen.yumeng.widget;

import android.app.Dialog;

public class EditInfoHintDiglog extends Dialog {
  protected EditInfoHintDiglog() {super(null);}
}
