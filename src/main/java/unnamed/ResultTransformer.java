package unnamed;

/**
 * Request to Result<R>
 * Request转换为Result<R>
 */
public interface ResultTransformer<R> extends Source<Result<R>> {
    /**
     * transform the request
     * 处理转换请求
     */
    Subscription transform(Request request);
}
