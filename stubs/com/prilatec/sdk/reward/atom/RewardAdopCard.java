// Stand-in for the ad mediation SDK's reward end card (com.prilatec.sdk.reward.atom.RewardAdopCard):
// shows a plain close button.
package com.prilatec.sdk.reward.atom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class RewardAdopCard extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        setContentView(close);
    }
}
