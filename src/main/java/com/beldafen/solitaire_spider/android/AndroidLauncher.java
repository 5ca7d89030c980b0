/*
 * Runs the libGDX SpiderGame inside an Android activity and acts as the PlatformBridge the game
 * calls for ads, analytics, dialogs, settings and orientation. onCreate creates the game and keeps
 * it in the static game field, passes it to initialize, starts the ad plugin with a bottom banner,
 * and a second later lifts the banner by the gap between display and window height. Bridge calls
 * that build views are wrapped in runOnUiThread, so they run on the UI thread whichever thread the
 * game calls from. The new-game dialog reaches back into the game through that static field to
 * start a deal.
 */
package com.beldafen.solitaire_spider.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.baozi.spider.solitaire.R;
import com.smartads.Plugins;
import com.smartads.ads.AdBannerType;
import com.umeng.analytics.game.UMGameAgent;

import app.render.AnalyticsTracker;
import app.render.GameFlags;
import app.render.PlatformBridge;
import app.render.SpiderGame;

public class AndroidLauncher extends AndroidApplication implements PlatformBridge {
	public static SpiderGame game;

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread constructing the
	 * activity, which is the main thread. Message code 1 requests portrait and 2 landscape; any
	 * other code passes through the switch with no effect.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				case 1:
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				case 2:
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
			}

		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		game = new SpiderGame(this);
		initialize( game, config);
		initOptions();

		Plugins.onCreate(this);

		Plugins.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
		Plugins.adRequestNgs(this);

		// Delayed because the decor view reports zero height until it has been laid out. Measuring
		// earlier would subtract 0 and push the banner up by the whole display height.
		getWindow().getDecorView().postDelayed(new Runnable() {
			   @Override
			   public void run() {

				   int height = getWindowManager().getDefaultDisplay().getHeight();
				   int decorHeight = getWindow().getDecorView().getHeight();

				   RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				   rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				   rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				   // Gap between the display height and the window height. For example, 1920 -
				   // 1800 gives a margin of 120 px; abs keeps the margin non-negative if the
				   // window is the taller one.
				   rlp.bottomMargin = Math.abs(height - decorHeight);

				   Plugins.setBannerPosition(AndroidLauncher.this, rlp);
			   }
			}, 1000);      // 1000 ms. = 1 sec.

		// Extras exist only when the starting intent carried some, such as the launch intent
		// NotifyMoniterReceiver tags with from=notify. That tap is tracked, and all of this app's
		// notifications are cleared.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			String from = bundle.getString("from");
			if (from != null) {
				if (from.equals("notify")) {
					AnalyticsTracker.getInstance(this).trackEvent("Click", "notification");
					NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nManager.cancelAll();
				}
			}
		}
	}

	@SuppressWarnings("ResourceType")
	private void initOptions() {
	}

	@Override
	public void setOrientation(int orientation) {
		// The game's code becomes the message code, so 1 ends as portrait and 2 as landscape once
		// handleMessage runs on the handler's thread.
		if (orientation == 2) {
			handler.sendEmptyMessage(2);
		}
		else if (orientation == 1) {
			handler.sendEmptyMessage(1);
		}
		else if (orientation == 4) {
			handler.sendEmptyMessage(4);
		}
		else if (orientation == 3) {
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Left empty, so the Back key does not finish the activity.
	 */
	@Override
	public void onBackPressed() {
	}

	protected void onPause() {
		Plugins.onPause(this, "MainActivity");
		super.onPause();
	}

	/**
	 * The ad plugin is released before super.onDestroy. Analytics is then told the process is
	 * ending before killProcess stops the whole process.
	 */
	@Override
	protected void onDestroy() {
		Plugins.onDestroy(this);

		super.onDestroy();
		UMGameAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected void onResume() {
		Plugins.onResume(this, "MainActivity");
		super.onResume();
	}

	@Override
	public void trackEvent(String category, String action, String label) {
		AnalyticsTracker.getInstance(this).trackEvent(category, action, label);
	}

	@Override
	public void trackScreen(String screen) {
		AnalyticsTracker.getInstance(this).trackScreen(screen);
	}

	@Override
	public void showGameAds() {
		Plugins.showGameAd(this, 0);
		Plugins.showGameAd(this, 1);
	}

	@Override
	public void showBanner() {
		 Plugins.showBanner(this);
	}

	@Override
	public void hideBanner() {
		Plugins.hideBanner(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
	}

	@Override
	public void disableSound() {
		GameFlags.soundEnabled = false;
	}

	@Override
	public void onGamePaused() {
		
	}

	@Override
	public void onGameResumed() {
		
	}

	@Override
	public void openRateDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showRateDialog();
			}
		});
	}

	@Override
	public void openNewGameDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showNewGameDialog();
			}
		});
	}

	@Override
	public void openSettings() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(AndroidLauncher.this, SettingsActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * The five_rate flag is committed as true before the dialog appears. The dialog therefore
	 * shows at most once while that preference is kept, even if it is cancelled.
	 */
	private void showRateDialog() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();

		if (!prefs.getBoolean("five_rate", false)) {
			editor.putBoolean("five_rate", true).commit();


			final Dialog dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(R.layout.rate_dialog);
			dialog.setCanceledOnTouchOutside(false);

			dialog.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					try {
						// If no app handles the market: link and starting it throws, the error is
						// only printed; the dialog is already dismissed.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(goToMarket);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});

			dialog.show();
		}
	}

	/**
	 * Random calls startDeal(1) and winning calls startDeal(2). Each dismisses the dialog first,
	 * and cancel starts no deal.
	 */
	private void showNewGameDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.new_game_dialog);
		dialog.setCanceledOnTouchOutside(false);

		dialog.findViewById(R.id.random).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				game.startDeal(1);
			}
		});
		dialog.findViewById(R.id.winning).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				game.startDeal(2);
			}
		});
		dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});

		dialog.show();
	}

	@Override
	public void setFaceCard(int faceCard) {

	}

	@Override
	public void setCardBack(int cardBack) {

	}

	@Override
	public void setBackground(int background) {

	}

	@Override
	public void trackRecommendShown() {
		AnalyticsTracker.getInstance(this).trackEvent("Recommend", "Show");
	}

	@Override
	public boolean isFullscreenAdReady() {
		return false;
	}

	@Override
	public boolean isRewardedAdReady() {
		return false;
	}
}
