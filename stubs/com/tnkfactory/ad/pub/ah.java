// Stand-in for the TNK ad SDK's video player view (com.tnkfactory.ad.pub.ah): keeps its settings; y
// is "play when visible".
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.FrameLayout;

public class ah extends FrameLayout {
    public boolean y;
    public boolean autoStart;
    public String mediaPath;
    public boolean muteOnStart;

    public ah(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }

    public void setMediaPath(String mediaPath) { this.mediaPath = mediaPath; }

    public void setMuteOnStart(boolean muteOnStart) { this.muteOnStart = muteOnStart; }
}
