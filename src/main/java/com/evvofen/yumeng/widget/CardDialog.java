package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

/**
 * Shows a received card (kinds 1 to 5, as in the chat card message) with a confirm button.
 */
public class CardDialog extends BaseDialog {
    public static final int[] CARD_ICONS = {R.mipmap.icon_card_one, R.mipmap.icon_card_two,
            R.mipmap.icon_card_three, R.mipmap.icon_card_four, R.mipmap.icon_card_five};

    public ImageView mIvCard;
    public View mConfirm;

    public CardDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_card;
    }

    @Override
    public void initViews() {
        mIvCard = findViewById(R.id.iv_icon);
        mConfirm = findViewById(R.id.confirm);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }

    /** Unknown kinds show the first card, as the chat message does. */
    public void setCard(int cardId) {
        mIvCard.setImageResource(cardId >= 1 && cardId <= CARD_ICONS.length ? CARD_ICONS[cardId - 1] : CARD_ICONS[0]);
    }
}
