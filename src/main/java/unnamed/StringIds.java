package unnamed;

import com.play.movhd.fref.R;

public final class StringIds {
    public static final int reward_loading = R.string.reward_loading;
}
