// Stand-in for LWJGL 2's Mouse (no window or input can be had here): holds the event that the host's input set.
package org.lwjgl.input;

public class Mouse {

    private static int eventX, eventY, eventButton = -1, dWheel;
    private static boolean eventButtonState;

    /** The host's input: position in display pixels (y from the bottom), button (-1 for none), pressed or not, wheel turned. */
    public static void setEvent(int x, int y, int button, boolean state, int wheel) {
        eventX = x;
        eventY = y;
        eventButton = button;
        eventButtonState = state;
        dWheel += wheel;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButtonState;
    }

    public static int getDWheel() {
        int turned = dWheel;
        dWheel = 0;
        return turned;
    }
}
