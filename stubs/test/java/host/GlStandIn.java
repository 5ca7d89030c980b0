// Stand-in for the renderer: GL20 and GL10 that draw nothing. Every call answers its default,
// except that shaders compile, programs link, and shaders and programs get ids.
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GlStandIn {
	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
			switch (method.getName()) {
				case "glGetShaderiv":
				case "glGetProgramiv":
					// Compile and link status read 1 for every shader and program, though no
					// source is compiled; any other queried value reads 0.
					int name = (Integer) args[1];
					((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
					return null;
				case "glCreateShader":
				case "glCreateProgram":
					return 1;
				case "glGetString":
					return "";
				default:
					return defaultValue(method.getReturnType());
			}
		});
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> defaultValue(method.getReturnType()));
	}

	private static Object defaultValue(Class<?> type) {
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type == double.class) return 0d;
		if (type == short.class) return (short) 0;
		if (type == byte.class) return (byte) 0;
		if (type == char.class) return (char) 0;
		if (type == String.class) return "";
		return null;
	}
}
