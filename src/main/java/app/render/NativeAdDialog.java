package app.render;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

/**
 * Shows a loaded native ad: its AdChoices icon, its icon and its cover image, as preloaded. The
 * view is registered with the ad, so the ad network takes a tap on it as a click.
 */
public class NativeAdDialog extends Dialog {
	public NativeAdDialog(Activity activity, NativeAd nativeAd, AdEventListener listener) {
		super(activity);
		LinearLayout view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.VERTICAL);
		// This order fixes the children: 0 is the AdChoices icon, 1 the icon, 2 the cover.
		for (NativeAd.Image image : new NativeAd.Image[]{nativeAd.getAdChoicesIcon(), nativeAd.getAdIcon(), nativeAd.getAdCoverImage()}) {
			ImageView imageView = new ImageView(activity);
			// A url not yet preloaded gives a null bitmap and an empty view; nothing is fetched
			// here.
			imageView.setImageBitmap(ImagePreloader.get(image.getUrl()));
			view.addView(imageView);
		}
		nativeAd.registerViewForInteraction(view);
		setContentView(view);
	}
}
