/*
 * Turns each index event into a fresh PermissionUtils run: onIndex builds a new PermissionUtils
 * around the helper given at construction and starts it with that index.
 */
package app.player.listener;

import app.permission.PermissionHelper;
import permission.PermissionUtils;

/**
 * @ClassName: IndexForwarder
 * @Description: 将索引转交给 PermissionUtils 处理
 */
public class IndexForwarder implements IndexListener {
    public PermissionHelper listener;

    public IndexForwarder(PermissionHelper listener){
        this.listener = listener;
    }

    @Override
    public void onIndex(int index) {
        new PermissionUtils(listener)
                .start(index);

    }
}
