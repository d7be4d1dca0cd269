package app.route;

import app.ui.callback.ResultCallback;

/**
 * 路由节点接口
 */
public interface RouteNode {
    /**
     * 获取该节点对应的回调数组
     */
    ResultCallback[] getConverters();

    /**
     * 获取下一个节点
     */
    RouteNode next();

    /**
     * 获取该节点对应的类
     */
    Class<?> getType();
}
