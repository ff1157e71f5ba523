package unnamed;

import com.play.movhd.fref.R;

public final class LayoutIds {
    public static final int adop_reward_portrait = R.layout.adop_reward_portrait;
}
