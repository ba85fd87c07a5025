/*
 * Styles itself in the constructor and animates by reposting one Runnable every STEP_MS
 * milliseconds. Each run advances the shown digit by one and counts steps down. When steps reaches
 * zero it calls the listener, if one has been set.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One reel of PlayGali's result box. It shows a digit; setValueRandom spins it through the digits
 * 0 to 9 the given number of times, stops on the value and then reports eventEnd(value, rotations).
 */
public class ImageViewScrolling extends AppCompatTextView {

    static final int STEP_MS = 30;
    IEventEnd eventEnd;
    int shown = 0;
    int steps, value, rotations;

    final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (steps > 0) {
                steps = steps - 1;
                shown = (shown + 1) % 10;
                setText(String.valueOf(shown));
                postDelayed(this, STEP_MS);
            } else if (eventEnd != null) {
                eventEnd.eventEnd(value, rotations);
            }
        }
    };

    public ImageViewScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(32);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#B71C1C"));
        setText("0");
    }

    public void setEventEnd(IEventEnd eventEnd) {
        this.eventEnd = eventEnd;
    }

    /** A new spin replaces one that is still running. */
    public void setValueRandom(int value, int rotations) {
        // Removing the pending step first keeps only one chain running. shown is kept, so the new
        // spin starts from the digit already on screen.
        removeCallbacks(step);
        this.value = value;
        this.rotations = rotations;
        // Steps are the full turns plus the forward distance to the target. For example, shown 7,
        // value 2 and rotations 3 give 30 + (2 - 7 + 10) % 10 = 35 steps, ending on 2. value must
        // be 0 to 9 for the last digit to equal it.
        steps = rotations * 10 + (value - shown + 10) % 10;
        post(step);
    }
}
