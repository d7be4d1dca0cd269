package app.route;

/**
 * 路由工厂接口
 */
public interface RouteFactory {
    /**
     * 为指定类创建路由节点
     */
    RouteNode createFor(Class<?> type);
}
