/*
 * Dialog subclass whose single protected constructor passes a null context to Dialog.
 */
package com.evvofen.yumeng.widget;

import android.app.Dialog;

public class NoTitleDialog extends Dialog {
  protected NoTitleDialog() {
    super(null);
  }
}
