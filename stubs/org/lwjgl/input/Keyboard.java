// Stand-in for LWJGL 2's Keyboard (no window or input can be had here): holds the key event that the host's input set.
package org.lwjgl.input;

public class Keyboard {

    private static boolean repeatEvents;
    private static char eventCharacter;
    private static int eventKey;

    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    /** The host's input: the character typed and the key's code (1 Escape, 14 Backspace). */
    public static void setEvent(char character, int key) {
        eventCharacter = character;
        eventKey = key;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    public static int getEventKey() {
        return eventKey;
    }
}
