// Stand-in for the TNK ad SDK's rating (stars) view (com.tnkfactory.ad.pub.af): a RatingBar.
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.RatingBar;

public class af extends RatingBar {
    public af(Context context) {
        super(context);
    }
}
