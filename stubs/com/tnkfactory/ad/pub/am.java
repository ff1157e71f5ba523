// Stand-in for the TNK ad SDK's YouTube view (com.tnkfactory.ad.pub.am): a plain frame that plays
// nothing.
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.FrameLayout;

public class am extends FrameLayout {
    public am(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) {}

    public void setYoutubeId(String youtubeId) {}
}
