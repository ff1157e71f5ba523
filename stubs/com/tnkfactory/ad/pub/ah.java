// Stand-in for the TNK ad SDK's video player view (com.tnkfactory.ad.pub.ah): a plain frame that
// plays nothing; y is "play when visible".
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.FrameLayout;

public class ah extends FrameLayout {
    public boolean y;

    public ah(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) {}

    public void setMediaPath(String mediaPath) {}

    public void setMuteOnStart(boolean muteOnStart) {}
}
