/*
 * Text size of an on-screen alert: LARGE draws at 4x, MEDIUM at 3x, SMALL at 2x.
 */
package com.synodex.chatalert.config;

public enum AlertSize {
    LARGE,
    MEDIUM,
    SMALL
}
