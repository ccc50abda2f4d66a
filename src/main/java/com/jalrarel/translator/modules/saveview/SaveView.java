/*
 * Shows a transient save panel in one of two layouts. showWithStyle makes it visible, slides it up
 * from below and schedules hide() through a Handler after DELAY_TIME (2000 ms). Each call to
 * showWithStyle first cancels any pending hide, so repeated calls restart the timer. hide() starts
 * a fade-out and sets the view GONE in the same call. The getters expose the inner views so
 * callers can set text, icons and listeners.
 */
package com.jalrarel.translator.modules.saveview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.modules.circlebutton.CircleButtonView;

public class SaveView extends RelativeLayout {

    /*============= CONFIG    =======================================*/

    private static final int DELAY_TIME = 2000;
    /**
     * Length in ms of both the slide-up and the fade-out animations.
     */
    private static final int DURATION_TIME = 350;

    /*============= DECLARE VIEWS   =================================*/

    private LinearLayout itemSaveType1;
    /**
     * After initializeView, exactly one of itemSaveType1 and itemSaveType2 is VISIBLE at any time.
     */
    private LinearLayout itemSaveType2;

    /**
     * Returned by getButtonSeeAll, so the see-all tap target is this whole container, not only
     * ivSeeAll.
     */
    private RelativeLayout itemRight;
    private CircleButtonView btnSaved;
    private ImageView ivSeeAll;
    private TextView tvSaved;
    private TextView tvSeeAll;
    private TextView tvMessage;

    /*============= DECLARE OTHERS  =================================*/

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the view, and the delayed hide runs on that thread.
     */
    private Handler mHandler;

    /*============= CONSTRUCTOR  ====================================*/

    public SaveView(Context context) {
        super(context);
        initializeView(context);
    }

    public SaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public SaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public SaveView(Context context,
                    AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /*============= INITIALIZE VIEWS AND ACTIONS    =================*/

    private void initializeView(Context context) {
        // Inflating with this as the root attaches the children, which is why the findViewById
        // calls below resolve against this view.
        View.inflate(context, R.layout.layout_save_view, this);

        itemSaveType1 = (LinearLayout) findViewById(R.id.itemSaveType1);
        itemSaveType2 = (LinearLayout) findViewById(R.id.itemSaveType2);

        itemRight = (RelativeLayout) findViewById(R.id.itemRight);
        btnSaved = (CircleButtonView) findViewById(R.id.btnSaved);
        ivSeeAll = (ImageView) findViewById(R.id.ivSeeAll);
        tvSaved = (TextView) findViewById(R.id.tvSaved);
        tvSeeAll = (TextView) findViewById(R.id.tvSeeAll);
        tvMessage = (TextView) findViewById(R.id.tvMessage);

        itemSaveType1.setVisibility(VISIBLE);
        itemSaveType2.setVisibility(GONE);

        mHandler = new Handler();

        // Starts GONE, and nothing shows until showWithStyle is called.
        hide();
    }

    /*============= HANDLE INPUT    ================================*/

    public void hide() {
        slideToDown();

        setVisibility(GONE);
    }

    public void slideToUp() {

        // Starts below the resting position by the view's height plus saveViewBottom and moves up
        // to 0. For example, a height of 120 px and a dimension of 16 px give a 136 px start
        // offset. If no layout has happened since the view became visible, getHeight() is 0 and
        // only the dimension is used.
        Animation slide = new TranslateAnimation(0, 0,
                getHeight() + getResources().getDimensionPixelOffset(R.dimen.saveViewBottom), 0);
        slide.setDuration(DURATION_TIME);
        // Holds the end position until onAnimationEnd clears the animation.
        slide.setFillAfter(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(slide);
    }

    public void slideToDown() {

        Animation slide = new AlphaAnimation(1.0f, 0);
        slide.setInterpolator(new AccelerateInterpolator());
        slide.setDuration(DURATION_TIME);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(slide);
    }

    public SaveView showWithStyle(int styleId) {

        mHandler.removeCallbacks(mRunnable);

        setVisibility(VISIBLE);
        // Only 2 picks the second layout; any other id, including 0, falls back to the first.
        if (styleId == 2) {
            itemSaveType2.setVisibility(VISIBLE);
            itemSaveType1.setVisibility(GONE);
        } else {
            itemSaveType1.setVisibility(VISIBLE);
            itemSaveType2.setVisibility(GONE);
        }

        slideToUp();

        // Paired with the removeCallbacks call above, so at most one hide is pending per view.
        mHandler.postDelayed(mRunnable, DELAY_TIME);

        // Returns this so callers can chain getter calls after showing.
        return this;
    }

    /*============= UPDATE VIEWS    =================================*/

    public CircleButtonView getButtonSaved() {
        return btnSaved;
    }

    public RelativeLayout getButtonSeeAll() {
        return itemRight;
    }

    public ImageView getIconSeeAll() {
        return ivSeeAll;
    }

    public TextView getTextSaved() {
        return tvSaved;
    }

    public TextView getTextSeeAll() {
        return tvSeeAll;
    }

    public TextView getTextMessage() {
        return tvMessage;
    }
}
