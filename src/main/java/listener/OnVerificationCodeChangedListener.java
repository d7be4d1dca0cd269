package listener;

/**
 * Input events of the SMS code box: every change, and the moment all cells are filled.
 */
public interface OnVerificationCodeChangedListener {
    void onVerCodeChanged(CharSequence s, int start, int before, int count);

    void onInputCompleted(CharSequence s);
}
