/*
 * Runs PoolTask objects on a subclass-supplied ThreadPoolExecutor and tracks each submitted task's
 * Future in a concurrent map. addTask skips tasks already tracked, attaches the shared listener,
 * submits the task and records the Future. The listener removes the entry when a task finishes,
 * and removes and cancels it when a task is cancelled. cancelAll cancels every tracked Future,
 * empties the map and shuts down the executor.
 */
package app.location;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskPool {
    /**
     * containsTask checks this map for duplicates, so an entry must be removed once its task ends
     * or the same task can never be submitted again.
     */
    public ConcurrentHashMap<PoolTask, Future<?>> futures = new ConcurrentHashMap<PoolTask, Future<?>>();
    public ThreadPoolExecutor executor;
    /**
     * onFinish only drops the entry, while onCancel also interrupts the Future.
     */
    public PoolTask.TaskListener listener = new PoolTask.TaskListener() {

        @Override
        public final void onFinish(PoolTask task) {
            removeQueue(task, false);
        }

        @Override
        public final void onCancel(PoolTask task) {
            removeQueue(task, true);
        }
    };

    /**
     * 移除任务，如果任务已经处于队列的话
     * @param task 要移除的任务
     * @param bool 是否取消对应的future
     * */
    public final synchronized void removeQueue(PoolTask task, boolean bool) {
        try {
            Future<?> future = futures.remove(task);
            if(bool && future != null){
                future.cancel(true);
            }
        }catch (Throwable e){
            ErrorLogger.logException(e,"TPool","removeQueue");
            e.printStackTrace();
        }
    }

    /**
     * 添加任务到队列
     * @param task 要添加的任务
     * @param future 对应的future
     * */
    public final synchronized void addQueue(PoolTask task, Future<?> future) {
        try{
            futures.put(task, future);
        }catch (Throwable e){
            ErrorLogger.logException(e,"TPool","addQueue");
            e.printStackTrace();
        }
    }

    /**
     * 添加任务
     * @param task 要添加的任务
     * */
    public final synchronized void addTask(PoolTask task) {
        // The check and the later put run under the same monitor, so two concurrent addTask calls
        // cannot both submit one task.
        if (containsTask(task)) {
            return;
        }
        // With no executor, or after cancelAll has shut it down, the task is silently dropped.
        if(executor == null || executor.isShutdown()){
            return;
        }

        // The listener is set before submission so a task that ends at once can still report back.
        task.listener = listener;

        Future<?> future;
        try{
            future = executor.submit(task);
        }catch(RejectedExecutionException e){
            ErrorLogger.logException(e,"TPool","addTask");
            return;
        }

        if (future == null) {
            return;
        }

        // If the worker finishes first, its listener call blocks on this monitor until the put is
        // done, so no stale entry is left behind.
        addQueue(task, future);
    }

    /**
     * 判断是否包含这个任务
     * @param task 要判断的任务
     * */
    public final synchronized boolean containsTask(PoolTask task) {
        boolean contain = false;
        try {
            contain = futures.containsKey(task);
        }catch(Throwable e){
            ErrorLogger.logException(e,"TPool","contain");
            e.printStackTrace();
        }
        return contain;
    }

    /**
     * 获取线程池
     * @return 线程池
     * */
    public final Executor getExecutor() {
        return executor;
    }

    /**
     * 等待线程池终止
     * @param timeOut 等待时长
     * @param unit 时间的单位
     * */
    public final void awaitTermination(long timeOut, TimeUnit unit) {
        try {
            if (executor != null) {
                executor.awaitTermination(timeOut, unit);
            }
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag so callers still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 关闭线程池
     * */
    public final void cancelAll() {
        // This method is not synchronized and walks the map with ConcurrentHashMap's weakly
        // consistent iterator.
        try {
            Iterator<Map.Entry<PoolTask, Future<?>>> iterator = futures.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<PoolTask,?> entry = iterator.next();
                PoolTask task = entry.getKey();
                // Looking the task up again can return null if the task was removed meanwhile,
                // which the null check covers.
                Future<?> future = futures.get(task);
                if(future != null){
                    try {
                        future.cancel(true);
                    }catch (Exception ig){
                        ig.printStackTrace();
                    }
                }
            }
            futures.clear();
        }catch (Throwable e){
            ErrorLogger.logException(e,"TPool","destroy");
            e.printStackTrace();
        }
        // After shutdown, addTask rejects new work through its isShutdown check.
        if (executor != null) {
            executor.shutdown();
        }
    }
}
