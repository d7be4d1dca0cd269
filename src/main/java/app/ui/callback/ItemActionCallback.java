package app.ui.callback;

/** Actions a page reports to its host activity; each host overrides the ones it handles. */
public interface ItemActionCallback {
    default void onAdd() {}
    default void onRemove(int position) {}
    default void onClear() {}
    default void onMove(int position) {}

    default void onRedPackClick(int photoId) {}
    default void onPhotoClick(int photoId) {}
    default void onOpenFaceAuth() {}
    default void onOpenMemberCenter() {}

    default void onCDClick(int closeDistance) {}
    default void onTimeChanged(int time) {}
    default void onActionCancelled() {}
    default void onActionFinished() {}
}
