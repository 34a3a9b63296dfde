package nfyg.hskj.hsgamesdk.request.listener;

/** The answer of a UserScoreRequest: errorCode 0 with its result, else the error and null. */
public interface UserScoreListener {
    void onFinish(int errorCode, Object result);
}
