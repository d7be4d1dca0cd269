package com.evvofen.yumeng.widget;

import android.app.Dialog;

public class EditSoundDialog extends Dialog {
  protected EditSoundDialog() {super(null);}
}
