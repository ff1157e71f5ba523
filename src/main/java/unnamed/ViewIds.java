package unnamed;

import com.play.movhd.fref.R;

public final class ViewIds {
    public static final int adopRewardView = R.id.adopRewardView;
    public static final int adopExitBtn = R.id.adopExitBtn;
    public static final int btn_skip_cancle = R.id.btn_skip_cancle;
    public static final int btn_skip_ok = R.id.btn_skip_ok;
    public static final int skipDialog = R.id.skipDialog;
    public static final int adopSecondsTxtView = R.id.adopSecondsTxtView;
}
