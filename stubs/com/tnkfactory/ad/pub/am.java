// Stand-in for the TNK ad SDK's YouTube view (com.tnkfactory.ad.pub.am): keeps its settings.
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.FrameLayout;

public class am extends FrameLayout {
    public boolean autoStart;
    public String youtubeId;

    public am(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }

    public void setYoutubeId(String youtubeId) { this.youtubeId = youtubeId; }
}
