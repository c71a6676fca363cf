// Stand-in for Minecraft 1.8.9's client (the game can't be had here): the running client with its player, font and open screen.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

public class Minecraft {

    private static final Minecraft instance = new Minecraft();

    public EntityPlayerSP field_71439_g = new EntityPlayerSP();
    public FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    /**
     * Fixed at 1708 by 960 here, while the game's values follow the window size.
     */
    public int field_71443_c = 1708;
    public int field_71440_d = 960;
    private final SoundHandler soundHandler = new SoundHandler();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public static long func_71386_F() {
        return System.nanoTime() / 1000000L;
    }

    public void func_147108_a(GuiScreen screen) {
        if (this.field_71462_r != null) this.field_71462_r.func_146281_b();
        // A null screen only closes here; the game shows its main menu instead when no world is
        // loaded.
        this.field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    public SoundHandler func_147118_V() {
        return this.soundHandler;
    }
}
