// Stand-in for the device's GL thread: starts AndroidLauncher in Robolectric, gives libGDX a
// surface of the given size and runs its frames, and passes touches and keys to the game view.
// It also turns the device when the launcher asks for the other orientation.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.beldafen.solitaire_spider.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

public class GameHost {
	public final ActivityController<AndroidLauncher> controller;
	public AndroidLauncher activity;
	public AndroidGraphics graphics;
	private final GL10 gl10 = GlStandIn.gl10();

	public GameHost(int width, int height) {
		this(null, width, height);
	}

	/** Starts the launcher with the given intent, as from a notification. */
	public GameHost(Intent intent, int width, int height) {
		controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
		surface(width, height);
	}

	/** Gives the controller's activity a surface of the given size. */
	private void surface(int width, int height) {
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(GlStandIn.gl20());
		graphics.onSurfaceChanged(gl10, width, height);
	}

	/**
	 * Turns the device when the launcher has asked for the orientation that its surface hasn't:
	 * Android relaunches the activity with the new orientation and the swapped screen size.
	 */
	private void rotateIfAsked() {
		int asked = activity.getRequestedOrientation();
		boolean landscape = graphics.getWidth() > graphics.getHeight();
		if (asked == (landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
			Configuration config = new Configuration(activity.getResources().getConfiguration());
			config.orientation = landscape ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
			int widthDp = config.screenWidthDp;
			config.screenWidthDp = config.screenHeightDp;
			config.screenHeightDp = widthDp;
			controller.configurationChange(config).visible();
			surface(graphics.getHeight(), graphics.getWidth());
		}
	}

	/**
	 * Runs one frame 16 ms after the last on the device's clock (Robolectric's, which libGDX reads
	 * too), then what the frame posted to the main thread. The device turns first if asked.
	 */
	public void frame() {
		// Robolectric's clock moves exactly 16 ms here however much real time has passed, unlike a
		// device's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		rotateIfAsked();
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/**
	 * Runs frames until done holds, at most max of them, a millisecond apart in real time: assets
	 * load on libGDX's own thread.
	 */
	public void framesUntil(BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			frame();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** A touch at screen pixel (x, y): down, up, each seen at the next frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View view = graphics.getView();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public void key(int keyCode) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/**
	 * Ends the activity. A finishing activity's pause waits for the GL thread to run one more
	 * frame, so one runs frames beside it until the activity is destroyed.
	 */
	public void close() {
		Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				graphics.onDrawFrame(gl10);
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		if (activity.isFinishing()) {
			glThread.start();
		}
		controller.pause().stop().destroy();
		glThread.interrupt();
	}
}
