package app.render;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;

/**
 * Shows a loaded native ad: its cover image; a tap on it counts as a click and closes the dialog.
 */
public class NativeAdDialog extends Dialog {
	public NativeAdDialog(Activity activity, NativeAd nativeAd, AdEventListener listener) {
		super(activity);
		ImageView cover = new ImageView(activity);
		cover.setImageBitmap(ImagePreloader.get(nativeAd.getAdCoverImage().getUrl()));
		cover.setMinimumWidth(200);
		cover.setMinimumHeight(100);
		cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdManager.onAdClicked();
				dismiss();
			}
		});
		setContentView(cover);
	}
}
