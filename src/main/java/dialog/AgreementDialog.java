package dialog;

import android.app.Activity;
import android.view.View;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;
import app.util.DisplayUtils;

/**
 * The consent dialog on first start: the privacy and user agreement summary with "agree" and
 * "disagree", both reported to the given click listener (SplashActivity).
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(listener);
        findViewById(R.id.disagree).setOnClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void initViews() {
        setWidth(DisplayUtils.dp2px(300.0F));
    }
}
