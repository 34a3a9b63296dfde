/*
 * Stand-in for NewbieGuide's (com.app.hubert.guide) OnGuideChangedListener, which no registry
 * serves: told when a guide shows and when its last page goes.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
