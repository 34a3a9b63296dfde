package listener;

import android.view.View;

/** Handles a click of a game SDK button (the bulk download button and its Wi-Fi download). */
public interface ClickHandlerListener {
    void handleClick(View view);
}
