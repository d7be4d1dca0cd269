package app.location;

/**
 * Plain data holder with public fields; nothing here is validated or given a default.
 */
public final class TaskInfo {
    // 任务ID
    public String label;
    // 链接地址
    public String url;
    // 内容
    public String content;
    // 添加任务的时间
    public long timestamp;
    // 表达式
    public ChainNode option;
    // 加载策略
    public UploadBodyBuffer uploadBody;
    // 优先级
    public int priority;
    // IO器
    public CipherStage location;
    // 重试次数
    public int retryCount;
}
