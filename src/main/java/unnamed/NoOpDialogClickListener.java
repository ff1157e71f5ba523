/*
 * Dialog click listener that ignores every click; NO_OP is a shared instance for use wherever a
 * listener is required.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 빈 다이얼로그 클릭 리스너.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final DialogInterface.OnClickListener NO_OP = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }

}
