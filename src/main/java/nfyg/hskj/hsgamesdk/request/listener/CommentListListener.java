package nfyg.hskj.hsgamesdk.request.listener;

/** The answer of a CommentListRequest: errorCode 0 with its result, else the error and null. */
public interface CommentListListener {
    void onFinish(int errorCode, Object result);
}
