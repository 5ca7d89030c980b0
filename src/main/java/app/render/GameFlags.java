/*
 * Shared static switches and counters read by the screen, game and input code.
 */
package app.render;

public class GameFlags {
    public static boolean timersEnabled = false;
    public static int interval = 1;
    public static int counter = 0;
    public static boolean soundEnabled = false;
}
