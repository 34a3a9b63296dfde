package nfyg.hskj.hsgamesdk.net.request;

/** The end of a game SDK request: 0 and the server's message, or an error code and message. */
public interface RequestListener {
    void onFinish(int errorCode, String msg);
}
