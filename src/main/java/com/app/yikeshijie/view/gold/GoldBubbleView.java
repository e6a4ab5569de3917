/*
 * Shows a row of tappable coin bubbles arranged around a collect button, and reports each bubble
 * the user claims to a listener. `showBubbles` replaces the current bubbles with up to ten new
 * `TextView`s, each placed by a circle constraint at one of the shuffled offsets from
 * `initCoordinates` and mapped to an id from the data. Tapping a bubble, or tapping the button
 * (which picks a random remaining bubble), calls `OnBubbleClickListener` and then `removeBubble`.
 * `bubbleViews` and `bubbleIds` always hold the same views, because every add and every removal
 * touches both, so any bubble the button can pick has an id to look up.
 */
package com.app.yikeshijie.view.gold;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.BubbleCoordinateBean;
import com.app.yikeshijie.bean.BubbleListBean;
import com.app.yikeshijie.util.DensityUtils;
import com.app.yikeshijie.util.LogUtils;
import com.app.yikeshijie.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GoldBubbleView extends FrameLayout {
    private ConstraintLayout bubbleContainer;

    private Button collectButton;


    Context context;

    /**
     * Offset pool, one entry per possible bubble: bubble i takes entry i, so there must be at
     * least as many entries as bubbles shown, which the ten-bubble cap in `showBubbles` keeps.
     */
    private List<BubbleCoordinateBean> coordinates;
    Map<TextView, Integer> bubbleIds;
    private List<TextView> bubbleViews;

    private OnBubbleClickListener bubbleClickListener;
    /**
     * Returns a value in [0, bound). `bound` must be positive, which the button handler ensures by
     * returning early on an empty list.
     */
    private int randomIndex(int bound) {
        Random random = new Random();
        return random.nextInt(bound);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AccountItem);
        typedArray.recycle();
    }

    /**
     * Ten entries, matching the cap of ten bubbles in `showBubbles`. Each entry's angle and radius
     * are read through `getCircleAngle` and `getCircleRadius`, and the radius is converted from dp
     * at layout time. Shuffling decides which offset each list index gets.
     */
    private void initCoordinates() {
        coordinates = new ArrayList<>();
        BubbleCoordinateBean coordinateBean1 = new BubbleCoordinateBean(300, 90);
        BubbleCoordinateBean coordinateBean2 = new BubbleCoordinateBean(280, 155);
        BubbleCoordinateBean coordinateBean3 = new BubbleCoordinateBean(303, 155);
        BubbleCoordinateBean coordinateBean4 = new BubbleCoordinateBean(320, 125);
        BubbleCoordinateBean coordinateBean5 = new BubbleCoordinateBean(340, 88);
        BubbleCoordinateBean coordinateBean6 = new BubbleCoordinateBean(375, 60);

        BubbleCoordinateBean coordinateBean11 = new BubbleCoordinateBean(60, 90);
        BubbleCoordinateBean coordinateBean12 = new BubbleCoordinateBean(85, 120);
        BubbleCoordinateBean coordinateBean13 = new BubbleCoordinateBean(75, 170);
        BubbleCoordinateBean coordinateBean14 = new BubbleCoordinateBean(55, 150);

        coordinates.add(coordinateBean1);
        coordinates.add(coordinateBean2);
        coordinates.add(coordinateBean3);
        coordinates.add(coordinateBean4);
        coordinates.add(coordinateBean5);
        coordinates.add(coordinateBean6);
        coordinates.add(coordinateBean11);
        coordinates.add(coordinateBean12);
        coordinates.add(coordinateBean13);
        coordinates.add(coordinateBean14);

        Collections.shuffle(coordinates);
    }

    /**
     * The click handlers set here only run after construction ends, so the collections created
     * later in this method exist by the time they are used.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gold_bubble, this, true);
        bubbleContainer = view.findViewById(R.id.bubbleContainer);

        collectButton = view.findViewById(R.id.collectButton);
        collectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bubbleViews == null || bubbleViews.size() == 0) {
                    ToastUtils.showWithAppContext("没有可领取的金币气泡啦，快去看视频生产气泡吧");
                    return;
                }
                // Picks uniformly among the bubbles still shown. For example, with three left,
                // `randomIndex(3)` returns 0, 1 or 2.
                int random = randomIndex(bubbleViews.size());
                TextView removeTextView = bubbleViews.get(random);
                // Unboxing to int is safe here because every view in `bubbleViews` has a matching
                // key in `bubbleIds`.
                int bubbleId = bubbleIds.get(removeTextView);
                // The listener runs before removal, so it receives the bubble while it is still in
                // the container.
                if (bubbleClickListener != null) {
                    bubbleClickListener.onBubbleClick(removeTextView, bubbleId);
                }
                removeBubble(removeTextView);
            }
        });

        initCoordinates();

        bubbleIds = new HashMap<>();
        bubbleViews = new ArrayList<>();
    }

    /**
     * Clears the bubble from both collections so neither the button nor a repeated lookup can
     * reach it again, then detaches it from the container.
     */
    private void removeBubble(TextView removeTextView) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        removeTextView.startAnimation(alphaAnimation);

        removeTextView.setVisibility(GONE);
        removeTextView.setClickable(false);
        bubbleIds.remove(removeTextView);
        bubbleViews.remove(removeTextView);
        bubbleContainer.removeView(removeTextView);
        LogUtils.d("GoldBubbleView", "view的状态----------" + removeTextView.getVisibility());
    }

    public void showBubbles(BubbleListBean bubbleListBean) {

        // Reshuffling on each call gives the new set of bubbles different positions from the
        // previous one.
        Collections.shuffle(coordinates);

        // A null or empty list returns before the clear below, so the bubbles already on screen
        // stay.
        if (bubbleListBean == null || bubbleListBean.getList() == null || bubbleListBean.getList().size() == 0) {
            return;
        }

        if (bubbleIds != null || bubbleIds.size() > 0) {
            bubbleIds.clear();
        }

        if (bubbleViews != null || bubbleViews.size() > 0) {
            // Detaches every old bubble before the list is cleared; otherwise the old views would
            // stay on screen without entries in either collection.
            for (int i = 0; i < bubbleViews.size(); i++) {
                bubbleContainer.removeView(bubbleViews.get(i));
            }
            bubbleViews.clear();
        }

        for (int i = 0; i < bubbleListBean.getList().size(); i++) {
            // Only list items 0–9 get bubbles, because `coordinates` has ten entries. For example,
            // a list of 12 shows items 0 to 9 and drops the last two.
            if (i >= 10) {
                return;
            }
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            TextView bubble = new TextView(context);

            // The circle constraint positions the bubble's center at this angle and radius from
            // the collect button's center.
            layoutParams.circleAngle = coordinates.get(i).getCircleAngle();
            layoutParams.circleRadius = DensityUtils.dp2px(context, coordinates.get(i).getCircleRadius());
            layoutParams.circleConstraint = R.id.collectButton;

            bubble.setGravity(Gravity.CENTER_HORIZONTAL);
            bubble.setPadding(0, DensityUtils.dp2px(context, 8.0f), 0, 0);
            bubble.setTextSize(15);
            bubble.setTextColor(context.getResources().getColor(R.color.bubble_text_color));
            // Shows the item's coin count with a plus sign, e.g. 5 becomes "+5".
            bubble.setText("+" + bubbleListBean.getList().get(i).getCoinNumber());

            bubble.setBackground(context.getDrawable(R.drawable.ic_bubble));

            bubble.setLayoutParams(layoutParams);

            bubbleContainer.addView(bubble);

            bubbleIds.put(bubble, bubbleListBean.getList().get(i).getID());
            bubbleViews.add(bubble);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the `bubble` captured for this iteration, so each handler looks up and
                    // removes only its own view.
                    int bubbleId = bubbleIds.get(bubble);
                    if (bubbleClickListener != null) {
                        bubbleClickListener.onBubbleClick(bubble, bubbleId);
                    }

                    removeBubble(bubble);
                }
            });
        }
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(TextView bubble, int bubbleId);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener clickListener) {
        this.bubbleClickListener = clickListener;
    }

    public GoldBubbleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * The inflating constructors read attributes before `init`; all three constructors end in
     * `init`.
     */
    public GoldBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    public GoldBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }
}
