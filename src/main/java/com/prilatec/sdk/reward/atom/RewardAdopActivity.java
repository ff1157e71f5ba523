/*
 * Full-screen activity that plays a reward video with a seconds-remaining label and, when the
 * countdown ends, finishes and opens RewardAdopCard. The ad entry comes from the "adcode" intent
 * extra, or after recreation from saved state together with the playback position. Two
 * CountDownTimers run beside the video: one updates the label and opens the card, and the other
 * keeps the exit button hidden for the first ten seconds. Pausing through onPause or Back saves
 * the position and cancels both timers; resuming seeks back and plays, and the timers restart from
 * their remaining times. Results go to the static rewardCallback, which must be set before launch,
 * because it is called without null checks.
 */
package com.prilatec.sdk.reward.atom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.play.movhd.fref.R;

import unnamed.AdLog;
import unnamed.RewardCallback;
import unnamed.RewardTracker;

public class RewardAdopActivity extends Activity {

    /**
     * Static, so the code that launches the activity can set it beforehand; it is read without
     * null checks in the click, error, prepared and catch paths.
     */
    public static RewardCallback rewardCallback;
    /**
     * Set to this activity in onCreate; openCard starts the card from it after calling finish().
     */
    public static Context currentActivity;

    public RewardAdopEntry adEntry;
    public VideoView videoView;
    public ImageView exitButton;
    public TextView countdownText;
    /**
     * Milliseconds into the video, saved by pauseVideo, written by onSaveInstanceState and used by
     * resumeVideo to seek back.
     */
    public int playbackPosition;

    public CountDownTimer countdownTimer;
    public CountDownTimer exitButtonTimer;
    /**
     * Milliseconds left on each timer as of its last tick, used to restart the timers after a
     * pause.
     */
    public long remainingTime = 0;
    public long exitRemainingTime = 0;

    /**
     * Cleared by the first startCountdown call, so any later onPrepared takes the restart branch.
     */
    public boolean isFirstPlayback = true;
    public ProgressDialog pDialog;

    public RewardAdopActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // After recreation the position and entry come from the bundle written by
            // onSaveInstanceState; on a fresh launch they come from the intent, and the position
            // stays 0.
            if(savedInstanceState != null) {
                playbackPosition = savedInstanceState.getInt("position");
                adEntry = (RewardAdopEntry) savedInstanceState.getSerializable("adcode");
            } else {
                Intent intent = getIntent();
                adEntry = (RewardAdopEntry) intent.getSerializableExtra("adcode");
            }
            currentActivity = this;

            // requestWindowFeature has to run before setContentView, or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.adop_reward_portrait);
            videoView = findViewById(R.id.adopRewardView);
            exitButton = findViewById(R.id.adopExitBtn);

            // Orientation is locked to the one the activity started in, still allowing sensor
            // flips within it; in landscape the video fills the height and keeps a 100-pixel right
            // margin.
            if(Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // 센서에 따라서 landscape orientation

                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.setMargins(0, 0, 100, 0);
                videoView.setLayoutParams(params);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); // 센서에 따라서 portrait orientation
            }

            View imgCloseCancleBtn = findViewById(R.id.btn_skip_cancle);
            View imgCloseOkBtn = findViewById(R.id.btn_skip_ok);
            // Cancel hides the skip dialog and resumes: it seeks and plays, restarts the countdown
            // from remainingTime, and restarts the exit timer only if the exit button has not
            // appeared yet.
            imgCloseCancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.skipDialog).setVisibility(View.GONE);
                    resumeVideo();
                    startCountdown(remainingTime);
                    if(exitButton.getVisibility() != View.VISIBLE) {
                        startExitButtonTimer(exitRemainingTime); //exit remaining time
                    }
                }
            });

            // Confirming the skip reports onSkip and then onClose, records "sk" and finishes
            // without opening the card.
            imgCloseOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardCallback.onSkip();
                    rewardCallback.onClose();
                    RewardTracker.track("sk");
                    finish();
                }
            });

            // Create media controller
            MediaController mc = new MediaController(this);
            mc.setAnchorView(videoView);
            mc.setMediaPlayer(videoView);
            videoView.setMediaController(mc);

            mc.setVisibility(MediaController.GONE);

            // If no entry was found, the null adEntry throws here and the outer catch finishes
            // with onError.
            Uri video = Uri.parse(adEntry.getIn());
            videoView.setVideoURI(video);

            videoView.requestFocus();
            RewardTracker.track("st");

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            // The exit button acts like Back: it opens the skip dialog and pauses playback.
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // On a player error the countdown stops and the loading dialog closes before onError
            // is reported; returning true tells VideoView the error is handled, so it shows no
            // dialog of its own and does not call the completion listener.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "VideoView Exception : " + what);
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    pDialog.dismiss();
                    rewardCallback.onError();
                    finish();
                    return true;
                }
            });

            // Not cancelable, so Back cannot dismiss it; the first onPrepared or a player error
            // dismisses it.
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
            pDialog.setMessage(getString(R.string.reward_loading));
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();

            // On the first prepare the countdown covers the full duration and the exit button
            // stays hidden for 10 * 1000 ms, then onStart is reported. Later prepares, after a
            // pause, continue both timers from their saved remaining times.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (isFirstPlayback) {
                        startCountdown(videoView.getDuration());
                        startExitButtonTimer(10 * DateUtils.SECOND_IN_MILLIS);
                        pDialog.dismiss();
                        rewardCallback.onStart();
                    } else {
                        startCountdown(remainingTime);
                        startExitButtonTimer(exitRemainingTime);
                    }
                    AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", mp.getCurrentPosition() + "  /   동영상시작!!!!");

                }
            });

            // Looked up after the listeners are set; player callbacks arrive on the main thread
            // after onCreate returns, so the view is in place before startCountdown uses it.
            countdownText = findViewById(R.id.adopSecondsTxtView);
        } catch (Exception e) {
            // Any setup failure finishes the activity and reports onError.
            AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "RewardAdopActivity Exception : " + e.toString());
            finish();
            rewardCallback.onError();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves playbackPosition as last set by pauseVideo, not the player's live position.
        outState.putInt("position", playbackPosition);
        outState.putSerializable("adcode", adEntry);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity; it shows the skip dialog and pauses, and the dialog
        // buttons decide what happens next.
        findViewById(R.id.skipDialog).setVisibility(View.VISIBLE);
        pauseVideo();
    }

    /**
     * Ticks every second and records the remaining milliseconds so a pause can resume from them.
     * Integer division truncates, so 2500 ms shows 2. Reaching zero opens the card. This also
     * clears isFirstPlayback and cancels a countdown still running.
     */
    public final void startCountdown(long milliseconds) {
        countdownText.setVisibility(View.VISIBLE);
        isFirstPlayback = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(milliseconds, DateUtils.SECOND_IN_MILLIS) {
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                countdownText.setText(millisUntilFinished / DateUtils.SECOND_IN_MILLIS + " seconds remaining");
            }

            public void onFinish() {
                openCard();
            }
        }.start();
    }

    /**
     * Hides the exit button, cancels any running exit timer and starts a new one for the given
     * time; the button reappears when that time runs out.
     */
    public final void startExitButtonTimer(long milliseconds) {
        exitButton.setVisibility(View.GONE);
        if (exitButtonTimer != null) {
            exitButtonTimer.cancel();
        }
        exitButtonTimer = new CountDownTimer(milliseconds, DateUtils.SECOND_IN_MILLIS) {
            public void onTick(long millisUntilFinished) {
                exitRemainingTime = millisUntilFinished;
            }
            public void onFinish() {
                exitButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }
    /**
     * Records "cp", finishes this activity and starts RewardAdopCard with the same entry, using
     * the Context saved in onCreate.
     */
    public final void openCard() {
        RewardTracker.track("cp");
        finish();
        Intent cardIntent = new Intent(currentActivity, RewardAdopCard.class);
        cardIntent.putExtra("adcode", adEntry);
        currentActivity.startActivity(cardIntent);
    }

    /**
     * Expects both timers to have been created already by startCountdown and startExitButtonTimer.
     */
    public final void cancelTimers() {
        countdownTimer.cancel();
        exitButtonTimer.cancel();
    }
    /**
     * Acts only while the video is playing, so pausing twice or before playback starts changes
     * nothing. The position is read before pausing so resumeVideo can seek back to it.
     */
    public final void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            playbackPosition = videoView.getCurrentPosition();
            videoView.pause();
            cancelTimers();
        }
    }
    /**
     * Seeks to the saved position and plays, but does not restart the timers; the cancel handler
     * or the next onPrepared does that.
     */
    public final void resumeVideo() {
        if (videoView != null) {
            videoView.seekTo(playbackPosition);
            videoView.start();
        }
    }
}
