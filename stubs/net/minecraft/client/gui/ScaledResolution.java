// Stand-in for Minecraft 1.8.9's ScaledResolution (the game can't be had here): the display at GUI scale Normal (2).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc) {
        // Rounds down; Minecraft rounds an odd size up.
        this.width = mc.field_71443_c / 2;
        this.height = mc.field_71440_d / 2;
    }

    public int func_78326_a() {
        return this.width;
    }

    public int func_78328_b() {
        return this.height;
    }
}
