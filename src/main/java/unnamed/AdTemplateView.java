/*
 * Builds an ad view from the template in an AdConfig, fills it with the config's images, texts,
 * web view, video and rating data, and starts its attention and timed behaviour once it is
 * visible. The constructor parses the template into a TemplateContentView, then calls applyConfig
 * and installs an AdHandler, which routes the content view's messages to dispatchMessage. While
 * the view is attached, a global-layout listener and a scroll listener check visibility. The first
 * positive check removes both listeners and calls startEntryAnimations, which records startTime.
 * Handler messages are dropped unless ready is true, and pending messages are dropped until
 * startTime is set and minPauseMillis has passed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 광고를 표시하는 뷰이다.
 */
public abstract class AdTemplateView extends RelativeLayout {

    /**
     * handler for manage AdView.
     */
    public static final class AdHandler extends Handler {

        /**
         * Held weakly so that queued messages do not keep a detached ad view alive; once the view
         * is collected, its messages are dropped.
         */
        public final WeakReference<AdTemplateView> ownerRef;

        public AdHandler(AdTemplateView owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            AdTemplateView owner = ownerRef.get();
            if (owner != null) {
                AdTemplateView.dispatchMessage(owner, msg);
            }
        }
    }

    /**
     * Set by applyConfig from the animation type; when it is null, showWithEntryAnimation goes
     * straight to onAdReady.
     */
    public Animation enterAnimation = null;
    /**
     * Built by AnimationFactory for the same type as the entry animation.
     */
    public Animation exitAnimation = null;
    public TemplateAdListener listener = null;
    public AdConfig config = null;
    public Handler handler = null;
    /**
     * Set when the config has autoMediaFlag 1 and a video view exists; cleared when message 200 is
     * dispatched.
     */
    public boolean videoPending = false;
    /**
     * Stays 0 until the ad is first seen, then holds that time in milliseconds; it times pending
     * messages and makes the impression tracked only once.
     */
    public long startTime = 0;
    public TemplateContentView adView = null;
    public Map<String, Object> extras = null;
    /**
     * True only after the template yields a content view; dispatchMessage drops every message
     * while it is false, and stopAnimations sets it false again.
     */
    public boolean ready = false;
    public AdClickListener clickListener = null;
    /**
     * Each listener is non-null only while registered with the view tree observer; detachListeners
     * nulls them so that a later attach registers fresh ones.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;
    public ViewTreeObserver.OnScrollChangedListener scrollListener = null;

    /**
     * If the template or fields are missing, the parse yields no view, or any step throws, ready
     * stays false and the constructor returns before applyConfig. In that case config, handler and
     * both animations stay null.
     */
    public AdTemplateView(final Context context, final int orientation, final int deviceType, final AdConfig config, final boolean sandbox) {
        super(context);

        try {
            JSONObject template = config.template;
            JSONObject fields = config.templateFields;
            JSONArray data = config.templateData;
            int width = config.templateWidth;
            if (template != null && fields != null) {
                TemplateContentView tmp;
                AdDataParser parser = new AdDataParser(template, fields, data, sandbox);

                tmp = null;
                if(parser.rootLayout != null) {
                    View tmpView = parser.createView(context, orientation, deviceType, parser.rootLayout, -1);

                    if (tmpView != null) {
                        tmp = new TemplateContentView(context, tmpView, parser.viewMap, parser.animationMap, parser.clickActions, parser.timedActions, parser.visibilityMap, parser.toggleMap, parser.linkMap, parser.dataItems, parser.options, width);
                    }
                }
                if (tmp != null) {
                    // Fills the width of this RelativeLayout and wraps the content's height.
                    tmp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                adView = tmp;
            }

            if (adView == null) {
                ready = false;
                return;
            } else {
                ready = true;
                addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ready = false;
            return;
        }

        applyConfig(config);

        // The handler is given to the content view so its actions come back as messages to
        // dispatchMessage for this view.
        handler = new AdHandler(this);
        adView.setHandler(handler);
    }

    /**
     * Static bridge used by the visibility listeners.
     */
    public static void detachListenersOf(AdTemplateView ownerView) {
        ownerView.detachListeners();
    }

    /**
     * Static bridge used by the TextView built in showPendingMessage to run the click with its
     * code.
     */
    public static void performClick(AdTemplateView ownerView, int code) {
        ownerView.handleClick(code);
    }

    /**
     * 메시지 처리.
     *
     * @param msg
     */
    public static void dispatchMessage(AdTemplateView ownerView, Message msg) {
        // A null message is ignored, and so is every message after construction failed or after
        // stopAnimations ran.
        if (msg == null || !ownerView.ready)
            return;

        switch (msg.what) {
            // Codes 0 and 2 stop the animations and report CLOSED or COMPLETED to the listener;
            // codes 1 and 9 show a pending message, with the keyword taken from the config or from
            // msg.obj.
            case 0x00:
                ownerView.stopAnimations(AdResultCode.CLOSED, true);
                break;
            case 0x01:
                ownerView.showPendingMessage(msg.arg1, ownerView.config.keyword);
                break;
            case 0x02:
                ownerView.stopAnimations(AdResultCode.COMPLETED, true);
                break;
            // Opens the landing URL only when one is configured.
            case 0x08:
                if (ownerView.config.landingUrl != null) {
                    ActionUtils.openUrl(ownerView.getContext(), ownerView.config.landingUrl, false);
                }
                break;
            case 0x09: {
                String keyword = (String) msg.obj;
                ownerView.showPendingMessage(msg.arg1, keyword);
                break;
            }
            default: {
                // Any other code is shifted down by 100 to give an action type. What 200 gives
                // type 100, which gets an AdLoadCallback to report the result and clears
                // videoPending; what 205 gives type 105, dispatched without a callback.
                int type = msg.what - 100;
                ActionDispatcher actionDispatcher = new ActionDispatcher(ownerView.getContext(), ownerView.config);
                if (type == 100) {
                    actionDispatcher.dispatch(type, ownerView.extras, new AdLoadCallback(ownerView));
                    ownerView.videoPending = false;
                } else {
                    actionDispatcher.dispatch(type, ownerView.extras, null);
                }
                break;
            }

        }
    }

    public static void startEntryAnimations(AdTemplateView ownerView) {
        // The startTime guard tracks the impression only on the first call, even if a later attach
        // runs this method again.
        if (ownerView.startTime == 0) {
            ownerView.startTime = System.currentTimeMillis();
            new ImpressionTracker(ownerView.getContext(), ownerView.config).track();
        }

        TemplateContentView timedView = ownerView.adView;
        // Each timed action is posted on the content view to run after its own delayMillis,
        // counted from this call.
        for (TimedAction action : timedView.timedActions) {
            timedView.postDelayed(new TimedActionRunnable(timedView, action), action.delayMillis);
        }

        TemplateContentView animatedView = ownerView.adView;
        // Keys are view ids and values are animation names; only views that are currently visible
        // get an animation, names are trimmed, and unknown or null names start nothing.
        for (String key : animatedView.animationNames.keySet()) {
            View view = animatedView.findView(key);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                String name = animatedView.animationNames.get(key);
                Animation animation;
                if (name != null) {
                    switch (name.trim()) {
                        case "shrink":
                            // Shrinks to half size around the centre over one second, then
                            // reverses, forever.
                            animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(1000L);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setInterpolator(new AccelerateInterpolator(4.0f));
                            break;
                        case "blink":
                            // Fades out over 500 ms after a 2 second offset and repeats; with the
                            // default restart mode, each cycle jumps back to full alpha.
                            animation = new AlphaAnimation(1.0f, 0.0f);
                            animation.setDuration(500L);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setFillAfter(true);
                            animation.setStartOffset(2000L);
                            animation.setInterpolator(new AccelerateInterpolator(2.0f));
                            break;
                        case "shake":
                            // Moves up to 10 pixels sideways; CycleInterpolator 7 makes the view
                            // swing back and forth seven times in each 700 ms cycle, starting
                            // after 2 seconds.
                            animation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
                            animation.setDuration(700L);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setInterpolator(new CycleInterpolator(7.0f));
                            animation.setFillAfter(true);
                            animation.setStartOffset(2000L);
                            break;
                        default:
                            animation = null;
                            break;
                    }
                } else {
                    animation = null;
                }
                if (animation != null) {
                    view.startAnimation(animation);
                }
            }
        }

        // The listener hears onAdShown on every call, not only the first.
        TemplateAdListener listener = ownerView.listener;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public final com.tnkfactory.ad.pub.ah getVideoView() {
        // Returns null when no view has that id or the view is of another type.
        View videoView = adView.findView(StringResolver.resolve("c77c179fed549e"));
        return videoView instanceof com.tnkfactory.ad.pub.ah ? (com.tnkfactory.ad.pub.ah) videoView : null;
    }

    public final void notifyDismiss(int code) {
        TemplateAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdDismissed(code);
        }
    }

    /**
     * Lets the host show the TextView built in showPendingMessage; clicking that view runs the
     * click with the pending code.
     */
    public interface AdClickListener {
        void showView(View toastView);
    }

    public final void showPendingMessage(int code, String keyword) {
        // A null keyword logs an error and leaves the config unchanged.
        if (keyword == null) {
            AdLogger.error("error #2103");
            return;
        }

        // The keyword is stored before the timing checks, so a message that is then ignored still
        // changes the keyword used by later clicks.
        this.config.keyword = keyword;
        // Ignored until the ad has been shown and minPauseMillis has passed since then. With 3000
        // ms, a message 1000 ms after showing is dropped and one at 3500 ms is handled.
        if (startTime == 0L) {
            return;
        } else if (System.currentTimeMillis() - startTime < config.minPauseMillis) {
            return;
        }

        // With a click listener, the click waits for the host to show the view and the user to tap
        // it; otherwise the click URL opens at once.
        if (clickListener != null) {
            TextView customView = new TextView(getContext());
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdTemplateView.performClick(AdTemplateView.this, code);
                }
            });
            this.clickListener.showView(customView);
        } else {
            handleClick(code);
        }
    }

    /**
     * Clears each named view's animation and marks the view not ready, so later handler messages
     * are ignored. With notify, the listener hears of the dismissal with the code.
     */
    public void stopAnimations(int code, boolean notify) {
        TemplateContentView animatedView = this.adView;
        for (String key : animatedView.animationNames.keySet()) {
            View view = animatedView.findView(key);
            if (view != null) {
                animatedView.animationNames.get(key);
                view.clearAnimation();
            }
        }
        ready = false;
        if (notify) {
            notifyDismiss(code);
        }
    }

    /**
     * Called from the constructor once the content view exists; a null content view stops it right
     * after the animations are chosen.
     */
    public final void applyConfig(AdConfig config) {
        this.config = config;
        int type = config.animationType;
        // Type 0 takes a type from the clock. At 1000 ms, 1000 % 9 + 1 = 2, a fade-in, so the
        // result is always 1 to 9. Type 1, or any type outside 2 to 9, gets no entry animation.
        if (type == 0) {
            type = (int) (System.currentTimeMillis() % 9L) + 1;
        }
        // Used by the scale-and-fade sets of types 8 and 9; type 7 uses 500 ms and the fade of
        // type 2 uses 200 ms.
        long duration = 300L;
        Animation entryAnim;
        switch (type) {
            case 2:
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(200L);
                entryAnim = fadeIn;
                break;
            case 3:
                entryAnim = AnimationFactory.createSlideUp();
                break;
            case 4:
                entryAnim = AnimationFactory.createSlideDown();
                break;
            case 5:
                entryAnim = AnimationFactory.createBounce();
                break;
            case 6:
                entryAnim = AnimationFactory.createFlip();
                break;
            case 7:
                // Spins twice while growing from nothing, both around the centre.
                Animation rotation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                Animation scale1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AnimationSet rotateSet = new AnimationSet(false);
                rotateSet.addAnimation(rotation);
                rotateSet.addAnimation(scale1);
                rotateSet.setDuration(500L);
                entryAnim = rotateSet;
                break;
            case 8:
                // Grows from 20 percent size while fading in.
                Animation scale8 = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                Animation fade8 = new AlphaAnimation(0.0f, 1.0f);
                AnimationSet scaleFadeIn = new AnimationSet(false);
                scaleFadeIn.addAnimation(scale8);
                scaleFadeIn.addAnimation(fade8);
                scaleFadeIn.setDuration(duration);
                entryAnim = scaleFadeIn;
                break;
            case 9:
                // Shrinks from double size while fading in.
                Animation scale9 = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                Animation fade9 = new AlphaAnimation(0.0f, 1.0f);
                AnimationSet scaleBurst = new AnimationSet(false);
                scaleBurst.addAnimation(scale9);
                scaleBurst.addAnimation(fade9);
                scaleBurst.setDuration(duration);
                entryAnim = scaleBurst;
                break;
            default:
                entryAnim = null;
                break;
        }
        this.enterAnimation = entryAnim;
        this.exitAnimation = AnimationFactory.createExitAnimation(type);
        if (adView == null)
            return;
        Map<String, AdImage> images = config.images;
        // Keys with no view and null images are skipped; an ImageView whose image has no bitmap
        // keeps its current content.
        for (String key : images.keySet()) {
            AdImage image = images.get(key);
            TemplateContentView adView = this.adView;
            if (image != null) {
                View view = adView.findView(key);
                Bitmap bitmap = image.bitmap;
                if (view instanceof ImageView) {
                    if (bitmap != null) {
                        ImageView imageView = (ImageView) view;
                        // For MATRIX views, the scale type comes from the aspect ratios. In a
                        // 300x200 slot (1.5), a 400x200 bitmap (2.0) gets CENTER_CROP and a square
                        // one gets FIT_CENTER. In a 200x300 slot (0.67), the same wide bitmap gets
                        // FIT_CENTER.
                        if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                            double bitmapWidth = (double) bitmap.getWidth();
                            double bitmapHeight = (double) bitmap.getHeight();
                            double bitmapRatio = bitmapWidth / bitmapHeight;
                            double imageWidth = (double) imageView.getLayoutParams().width;
                            double imageHeight = (double) imageView.getLayoutParams().height;
                            double imageRatio = imageWidth / imageHeight;
                            ImageView.ScaleType scaleType = imageRatio <= 1.0d ? (bitmapRatio > imageRatio ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP) : (bitmapRatio > imageRatio ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                            imageView.setScaleType(scaleType);
                        }

                        imageView.setImageBitmap(bitmap);
                        // One key also sets the bitmap as the content view's background.
                        if (StringResolver.resolve("c77c089be85694").equals(key)) {
                            adView.setBackgroundBitmap(bitmap);
                        }
                    }
                } else if (view != null) {
                    Resources resources = view.getContext().getResources();
                    // Any other view takes the image as its background; a null bitmap clears the
                    // background.
                    if (image.bitmap == null) {
                        view.setBackground(null);
                    } else {
                        Drawable drawable;
                        if (image.selectedBitmap == null) {
                            drawable = new BitmapDrawable(resources, image.bitmap);
                        } else {
                            // With a selected bitmap, the background changes with state: checked
                            // for a ToggleButton, pressed for other views. The empty default state
                            // is added last because a StateListDrawable uses the first state set
                            // that matches, and an empty set matches everything.
                            if (view instanceof ToggleButton) {
                                StateListDrawable selected = new StateListDrawable();
                                int[] checkedState = new int[]{android.R.attr.state_checked};
                                selected.addState(checkedState, new BitmapDrawable(resources, image.selectedBitmap));
                                int[] defaultState = new int[0];
                                selected.addState(defaultState, new BitmapDrawable(resources, image.bitmap));
                                drawable = selected;
                            } else {
                                StateListDrawable selected = new StateListDrawable();
                                int[] pressedState = new int[]{android.R.attr.state_pressed};
                                selected.addState(pressedState, new BitmapDrawable(resources, image.selectedBitmap));
                                int[] defaultState = new int[0];
                                selected.addState(defaultState, new BitmapDrawable(resources, image.bitmap));
                                drawable = selected;
                            }
                        }

                        view.setBackground(drawable);
                    }
                }
            }
        }

        // The web view is placed only for layout types 4 and 5, and only if the found container is
        // a ViewGroup; mode 3 also loads the HTML data with the base URL.
        if (config.webView != null) {
            View view = null;
            switch (config.layoutType) {
                case 4:
                    view = adView.findView(StringResolver.resolve("c77c0982e45d"));
                    break;
                case 5:
                    view = adView.findView(StringResolver.resolve("c77c0c84e85895"));
                    break;
            }

            if(view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                config.webView.setLayoutParams(params);
                viewGroup.addView(config.webView);
                if(config.webViewMode == 3) {
                    config.webView.loadDataWithBaseURL(config.baseUrl, config.htmlData, "text/html", "utf-8", null);
                }
            }
        }

        // Video settings apply only when the video view exists; autoMediaFlag 1 sets videoPending,
        // which message 200 clears.
        if (config.mediaPath != null) {
            com.tnkfactory.ad.pub.ah videoView = getVideoView();
            if (videoView != null) {
                videoView.setAutoStart(config.autoPlay == 1);
                videoView.setMediaPath(config.mediaPath);
                if (config.autoMediaFlag == 1) {
                    videoPending = true;
                    videoView.y = true;
                }
                if (config.muteOnStart == 1) {
                    videoView.setMuteOnStart(true);
                }
            }
        }

        // The YouTube id and autostart are applied only if the found view has the expected type.
        if (config.youtubeId != null) {
            View youtubeView = adView.findView(StringResolver.resolve("c77c1899fc458469f6"));
            if (youtubeView instanceof com.tnkfactory.ad.pub.am) {
                com.tnkfactory.ad.pub.am youtubeAd = (com.tnkfactory.ad.pub.am) youtubeView;
                youtubeAd.setAutoStart(config.autoPlay == 1);
                youtubeAd.setYoutubeId(config.youtubeId);
            }
        }

        // A rating of 0 or below leaves both rating views unchanged. Each view takes the number as
        // a widget rating or as text, depending on its type.
        if (config.rating > 0) {
            View ratingView = adView.findView(StringResolver.resolve("c77c1397fd589f6c"));
            if (ratingView instanceof com.tnkfactory.ad.pub.af) {
                ((com.tnkfactory.ad.pub.af) ratingView).setRating(config.rating);
            } else if (ratingView instanceof TextView) {
                ((TextView) ratingView).setText(String.valueOf(config.rating));
            }

            View ratingView2 = adView.findView(StringResolver.resolve("c86d0c84e8459865f4"));
            if (ratingView2 instanceof TextView) {
                ((TextView) ratingView2).setText(String.valueOf(config.rating));
            } else if (ratingView2 instanceof com.tnkfactory.ad.pub.af) {
                ((com.tnkfactory.ad.pub.af) ratingView2).setRating(config.rating);
            }
        }

        // Title and subtitle each fill two text views; null texts and ids without a TextView are
        // skipped.
        this.setTextIfPresent(config.title, StringResolver.resolve("c77c159ffd5d94"));
        this.setTextIfPresent(config.title, StringResolver.resolve("c77c159ffd5d9439"));
        this.setTextIfPresent(config.description, StringResolver.resolve("c77c0593fa52"));
        this.setTextIfPresent(config.subDescription, StringResolver.resolve("c77c0593fa52c3"));
        this.setTextIfPresent(config.subtitle, StringResolver.resolve("c77c0282e8"));
        this.setTextIfPresent(config.subtitle, StringResolver.resolve("c77c0282e803"));
    }

    public final void setListener(TemplateAdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs a content view; a null text, a missing view or a view that is not a TextView leaves
     * the screen unchanged.
     */
    public final void setTextIfPresent(String text, String textId) {
        if (text != null) {
            View textView = this.adView.findView(textId);
            if (textView instanceof TextView) {
                ((TextView) textView).setText(text);
            }
        }
    }

    /**
     * Empty hook that runs when the entry animation's duration has passed, or at once when there
     * is no entry animation.
     */
    public void onAdReady() {

    }

    public final void handleClick(int code) {
        // The click URL carries the current keyword, which showPendingMessage may have replaced,
        // together with the click code.
        String url = ActionUtils.buildUrl(config.adId, config.keyword, config.campaignId, code, this.extras);
        ActionUtils.openUrl(getContext(), url, true);
        TemplateAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public final void showWithEntryAnimation() {
        setFocusableInTouchMode(true);
        setFocusable(true);
        Animation entry = enterAnimation;
        if (entry != null) {
            // Focus and onAdReady wait for the entry animation's duration; the delay is posted
            // just before the animation starts on this view.
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Focus mode 4 keeps the ad from taking focus.
                    if (config.focusMode != 4) {
                        requestFocus();
                    }
                    // 준비
                    onAdReady();
                }
            }, entry.getDuration());
            startAnimation(enterAnimation);
        } else {
            if (config.focusMode != 4) {
                requestFocus();
            }
            onAdReady();
        }
    }

    /**
     * Each listener is removed only if it is registered, so repeated calls have no further effect.
     */
    public final void detachListeners() {
        if (globalLayoutListener != null) {
            this.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            globalLayoutListener = null;
        }

        if (scrollListener != null) {
            this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null checks stop a repeated attach from registering a second pair of listeners.
        if (this.globalLayoutListener == null) {
            globalLayoutListener = new AdGlobalLayoutListener(this);
            this.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        if (this.scrollListener == null) {
            scrollListener = new AdScrollListener(this);
            this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the listeners so the view tree observer stops holding this view; a later
        // attach starts a new visibility check.
        detachListeners();
    }

}
