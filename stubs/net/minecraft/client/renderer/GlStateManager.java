// Stand-in for Minecraft 1.8.9's GlStateManager (the game can't be had here): keeps the 2D translate and scale that text is drawn with.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {

    public static float translateX, translateY, scale = 1;
    private static final Deque<float[]> stack = new ArrayDeque<>();

    public static void func_179094_E() {
        stack.push(new float[] {translateX, translateY, scale});
    }

    public static void func_179121_F() {
        float[] top = stack.pop();
        translateX = top[0];
        translateY = top[1];
        scale = top[2];
    }

    public static void func_179109_b(float x, float y, float z) {
        translateX += x * scale;
        translateY += y * scale;
    }

    public static void func_179152_a(float x, float y, float z) {
        scale *= x;
    }
}
