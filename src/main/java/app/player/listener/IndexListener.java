package app.player.listener;

/**
 * @ClassName: IndexListener
 * @Description: 下标监听
 */
public interface IndexListener {

    /**
     * Receives an index. IndexForwarder passes it on to PermissionUtils.
     */
    void onIndex(int index);
}
