/*
 * Dialog subclass whose sole constructor passes a null context upward.
 */
package com.evvofen.yumeng.widget;

import android.app.Dialog;

public class EditInfoDialog extends Dialog {
  protected EditInfoDialog() {
    super(null);
  }
}
