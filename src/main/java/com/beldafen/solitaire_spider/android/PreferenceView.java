/*
 * Builds a settings row with a title and summary taken from the first two PreferenceView styled
 * attributes. It carries an int value that callers set and read; the value starts at 0 and is not
 * drawn or saved here.
 */
package com.beldafen.solitaire_spider.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baozi.spider.solitaire.R;

public class PreferenceView extends LinearLayout {
    private int value;
    private TextView titleView;
    private TextView summaryView;

    public PreferenceView(Context context) {
        super(context);
        initViews(null, 0);
    }

    public PreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public PreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        // Load attributes: title, summary
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PreferenceView, defStyle, 0);

        String title = a.getString(0);
        String summary = a.getString(1);

        a.recycle();

        // Inflating against this view without attaching gives the layout's root params for this
        // LinearLayout before addView adds it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_preference, this, false);
        this.addView(view);

        // The row is focusable and clickable but sets no listener of its own, so it reacts only to
        // a click listener set from outside.
        setFocusable(true);
        setClickable(true);

        titleView = (TextView)view.findViewById(R.id.preference_title);
        titleView.setText(title);

        summaryView = (TextView)view.findViewById(R.id.preference_summary);
        summaryView.setText(summary);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
