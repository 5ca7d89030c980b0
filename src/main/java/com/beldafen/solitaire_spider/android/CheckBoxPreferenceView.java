/*
 * Builds a settings row from a layout with a title, a summary and a CheckBox, and keeps its own
 * checked flag as the source of truth. Row clicks toggle that flag, and taps on the inner box come
 * back through onCheckedChanged. Both paths end in setChecked, which updates the box and tells the
 * listener.
 */
package com.beldafen.solitaire_spider.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baozi.spider.solitaire.R;

public class CheckBoxPreferenceView extends LinearLayout implements View.OnClickListener, Checkable, CompoundButton.OnCheckedChangeListener {
    private boolean checked;
    private TextView titleView;
    private TextView summaryView;
    private CheckBox checkBox;
    private CheckedChangeListener listener;


    public CheckBoxPreferenceView(Context context) {
        super(context);
        initViews(null, 0);
    }

    public CheckBoxPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public CheckBoxPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        // Load attributes: title, summary, checked
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PreferenceView, defStyle, 0);

        String title = a.getString(0);
        String summary = a.getString(1);
        // Indexes 0, 1 and 2 are positions in the PreferenceView styleable array, so they follow
        // the order its attributes are declared in. A missing checked attribute gives false.
        checked = a.getBoolean(2, false);

        a.recycle();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_checkbox_preference, this, false);
        this.addView(view);

        setFocusable(true);
        setClickable(true);
        setOnClickListener(this);

        checkBox = (CheckBox)view.findViewById(R.id.preference_checkbox);
        // The box gets its starting state before this view becomes its listener, so building the
        // row fires no callback.
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(this);

        titleView = (TextView)view.findViewById(R.id.preference_title);
        titleView.setText(title);

        summaryView = (TextView)view.findViewById(R.id.preference_summary);
        summaryView.setText(summary);
    }

    @Override
    public void setChecked(boolean checked) {
        // The equality guard ends the loop between the two views. checkBox.setChecked fires
        // onCheckedChanged, which calls back here with the same value and returns at once, so the
        // listener hears each real change once.
        if (this.checked != checked) {
            this.checked = checked;
            checkBox.setChecked(this.checked);
            if (listener != null) {
                listener.onCheckedChange(this, this.checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setChecked(isChecked);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public CheckedChangeListener getOnCheckedChangeListener() {
        return listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChange(View v, boolean checked);
    }
}
