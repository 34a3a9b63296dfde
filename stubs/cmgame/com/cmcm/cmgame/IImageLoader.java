// Stand-in for the Cheetah Mobile game SDK (cmgame; not served by any registry): a game host is
// not rebuilt. The host app hands its image loader in through this interface.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(Context context, String url, ImageView imageView, int placeholderResId);
}
