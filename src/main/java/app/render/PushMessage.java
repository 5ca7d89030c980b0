package app.render;

/**
 * One push message from the online parameter "op_push".
 */
public class PushMessage {
	/**
	 * Plain strings, set by whoever builds the message; none is checked here.
	 */
	public String id;
	public String type;
	public String packageName;
	public String action;
	public String icon;
	public String img;
	public String title;
	public String message;
}
