/*
 * One chat rule: the plain phrase or regex to match, the action to take, and the message, color,
 * sound and size that action uses.
 */
package com.synodex.chatalert.config;

import com.google.gson.annotations.Expose;

public class Alert {
    @Expose public ActionType action;
    @Expose public String pattern;
    @Expose public boolean isRegex;
    @Expose public String message;
    /**
     * RGB value; AlertHandler ORs an alpha byte into the top eight bits when drawing.
     */
    @Expose public int color;
    @Expose public String soundName;
    @Expose public AlertSize size;

    public Alert() {}

    public Alert(ActionType action, String pattern, boolean isRegex, String message, int color, String soundName, AlertSize size) {
        this.action = action;
        this.pattern = pattern;
        this.isRegex = isRegex;
        this.message = message;
        this.color = color;
        this.soundName = soundName;
        this.size = size;
    }
}
