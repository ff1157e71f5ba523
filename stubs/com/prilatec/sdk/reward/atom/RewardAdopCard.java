// Stand-in for the ad mediation SDK's reward end card (com.prilatec.sdk.reward.atom.RewardAdopCard):
// reads the entry it was started with ("adcode") and shows a plain close button.
package com.prilatec.sdk.reward.atom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class RewardAdopCard extends Activity {
    public RewardAdopEntry adEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adEntry = (RewardAdopEntry) getIntent().getSerializableExtra("adcode");
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        setContentView(close);
    }
}
