// Stand-in for the device's EGL: a Robolectric shadow of libGDX's AndroidGraphics. Robolectric
// never instruments the native EGL classes, so the GL 2.0 check answers yes and the EGL
// configuration is not logged.
package host;

import javax.microedition.khronos.egl.EGLConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void logConfig(EGLConfig config) {
	}
}
