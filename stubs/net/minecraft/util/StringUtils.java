// Stand-in for Minecraft 1.8.9's StringUtils (the game can't be had here).
package net.minecraft.util;

public class StringUtils {

    public static String func_76338_a(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
