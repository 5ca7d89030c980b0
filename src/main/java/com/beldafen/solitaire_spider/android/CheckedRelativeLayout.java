/*
 * Holds a checked flag for a row layout and mirrors it onto a CheckBox child. Callers flip the row
 * through the Checkable methods rather than through the box itself.
 */
package com.beldafen.solitaire_spider.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckedRelativeLayout extends RelativeLayout implements Checkable {

    private boolean checked;
    private CheckBox checkBox;

    public CheckedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // be sure to set this, otherwise the CheckBox will steal clicks
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // The box is set only after onViewAdded has seen one. Until then the flag is stored
            // alone and copied over when the child arrives.
            if (checkBox != null) {
                checkBox.setChecked(this.checked);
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
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only direct CheckBox children are caught, and with several the last one added wins.
        if (child instanceof CheckBox) {
            checkBox = (CheckBox)child;
            // change from default focus, clicks won't "work" otherwise
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            // CheckBox matches current state of this
            checkBox.setChecked(checked);
        }
    }
}
