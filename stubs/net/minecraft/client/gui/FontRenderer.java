// Stand-in for Minecraft 1.8.9's FontRenderer (the game can't be had here): 6 pixels a character, and drawing prints
// the text with its on-screen position, scale and ARGB colour.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.StringUtils;

public class FontRenderer {

    private static final int CHAR_WIDTH = 6;

    public int func_78256_a(String text) {
        return text == null ? 0 : StringUtils.func_76338_a(text).length() * CHAR_WIDTH;
    }

    public String func_78269_a(String text, int width) {
        int end = text.length();
        while (end > 0 && func_78256_a(text.substring(0, end)) > width) end--;
        return text.substring(0, end);
    }

    public void func_78276_b(String text, int x, int y, int color) {
        func_175063_a(text, x, y, color);
    }

    public void func_175063_a(String text, float x, float y, int color) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // alpha under 4 draws opaque
        float s = GlStateManager.scale;
        System.out.printf("text \"%s\" at %d,%d scale %s #%08X%n", StringUtils.func_76338_a(text),
                Math.round(GlStateManager.translateX + x * s), Math.round(GlStateManager.translateY + y * s), s, color);
    }
}
