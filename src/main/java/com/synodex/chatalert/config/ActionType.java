/*
 * Picks what a matched chat line triggers: an on-screen alert or a chat message.
 */
package com.synodex.chatalert.config;

public enum ActionType {
    SHOW_ALERT,
    SEND_CHAT
}
