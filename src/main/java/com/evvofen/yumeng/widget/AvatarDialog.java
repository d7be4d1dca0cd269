/*
 * Abstract BaseDialog subtype with no state of its own that passes null to BaseDialog's
 * constructor.
 */
package com.evvofen.yumeng.widget;

import app.ui.BaseDialog;

public abstract class AvatarDialog extends BaseDialog {

    protected AvatarDialog() {
        super(null);
    }
}
