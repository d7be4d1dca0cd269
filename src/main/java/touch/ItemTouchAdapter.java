package touch;

/**
 * A list adapter whose rows can be dragged to a new place or swiped away. An adapter overrides
 * one of onItemDismiss and removeItem; each stands for the other.
 */
public interface ItemTouchAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    default void onItemDismiss(int position) {
        removeItem(position);
    }

    default void removeItem(int position) {
        onItemDismiss(position);
    }
}
