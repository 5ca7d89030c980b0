/*
 * Presents the game settings as five check rows and an orientation row, reading and writing the
 * SpiderAssets singleton directly. bindSettings loads current values into the rows and only then
 * registers this activity as their listener, so loading causes no write-back. After that, each
 * toggle is stored at once through both the setter and the matching public field. Picking an
 * orientation also calls applyDifficulty on the SpiderGame singleton. Done only finishes the
 * activity, since every change has already been handed to SpiderAssets.
 */
package com.beldafen.solitaire_spider.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.baozi.spider.solitaire.R;

import app.render.GridDialogFragment;
import app.render.SpiderAssets;
import app.render.SpiderGame;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CheckBoxPreferenceView.CheckedChangeListener, GridDialogFragment.GridDialogListener {
    GridDialogFragment orientationDialog;
    private CheckBoxPreferenceView soundPref;
    private CheckBoxPreferenceView showMovePref;
    private CheckBoxPreferenceView showTimePref;
    private CheckBoxPreferenceView showScorePref;
    private CheckBoxPreferenceView moveableCardPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        findViewById(R.id.setting_orientation).setOnClickListener(this);

        soundPref = (CheckBoxPreferenceView) findViewById(R.id.setting_sound);
        showMovePref = (CheckBoxPreferenceView) findViewById(R.id.setting_show_move);
        showTimePref = (CheckBoxPreferenceView) findViewById(R.id.setting_show_time);
        showScorePref = (CheckBoxPreferenceView) findViewById(R.id.setting_show_score);
        moveableCardPref = (CheckBoxPreferenceView) findViewById(R.id.setting_moveable_card);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActivity.this.finish();
            }
        });

        // Must run after the findViewById calls above, because it dereferences every row field.
        bindSettings();
    }

    /**
     * Every row gets its state before any listener is set; setChecked fires no callback while the
     * listener is still null.
     */
    void bindSettings() {
        soundPref.setChecked(SpiderAssets.getInstance().isSoundEnabled());
        showMovePref.setChecked(SpiderAssets.getInstance().isShowMoves());
        showTimePref.setChecked(SpiderAssets.getInstance().isShowTime());
        showScorePref.setChecked(SpiderAssets.getInstance().isShowScore());
        moveableCardPref.setChecked(SpiderAssets.getInstance().isShowMoveableCards());

        soundPref.setOnCheckedChangeListener(this);
        showMovePref.setOnCheckedChangeListener(this);
        showTimePref.setOnCheckedChangeListener(this);
        showScorePref.setOnCheckedChangeListener(this);
        moveableCardPref.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = getFragmentManager();
        switch (view.getId()) {
            case R.id.setting_orientation:
                // Orientation is stored 1-based but the grid counts from 0, so a stored 2
                // preselects item 1; onImageSelected adds the 1 back.
                orientationDialog = GridDialogFragment.newInstance("Select an orientation!", R.array.orientation, R.drawable.button_ok_green, SpiderAssets.getInstance().getOrientation()-1, 90, 90);
                orientationDialog.show(fm, "orientation");
                break;
        }
    }

    @Override
    public void onImageSelected(Fragment fragment, int position) {
        // Matches by reference, so only a pick from the dialog opened in onClick is handled.
        // Choosing position 0 stores orientation 1.
        if (fragment == orientationDialog) {
            SpiderAssets.getInstance().setOrientation(position + 1);
            SpiderAssets.getInstance().orientation = position+1;
            SpiderGame.getInstance().applyDifficulty();
        }
    }

    @Override
    public void onCheckedChange(View v, boolean checked) {
        // Ids are those of the rows bound in bindSettings; any other id falls through with no
        // change.
        switch (v.getId()) {
            case R.id.setting_sound:
                SpiderAssets.getInstance().setSoundEnabled(checked);
                SpiderAssets.getInstance().soundEnabled = checked;
                break;
            case R.id.setting_show_move:
                SpiderAssets.getInstance().setShowMoves(checked);
                SpiderAssets.getInstance().showMoves = checked;
                break;

            case R.id.setting_show_time:
                SpiderAssets.getInstance().setShowTime(checked);
                SpiderAssets.getInstance().showTime = checked;
                break;

            case R.id.setting_show_score:
                SpiderAssets.getInstance().setShowScore(checked);
                SpiderAssets.getInstance().showScore = checked;
                break;

            case R.id.setting_moveable_card:
                SpiderAssets.getInstance().setShowMoveableCards(checked);
                SpiderAssets.getInstance().showMoveableCards = checked;
                break;
        }
    }
}
