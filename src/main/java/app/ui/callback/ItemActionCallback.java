package app.ui.callback;

public interface ItemActionCallback {
    void onAdd();
    void onRemove(int position);
    void onClear();
    void onMove(int position);
}
