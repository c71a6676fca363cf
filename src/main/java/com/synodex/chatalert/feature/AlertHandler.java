/*
 * Holds at most one active alert and draws its message centered a quarter of the way down the
 * screen for three seconds. ChatListener calls showAlert, which replaces any alert already showing
 * and restarts its timer. Each post-render of the TEXT overlay element then draws the message at
 * its size's scale, fades it over the last half second, and clears it once the duration has
 * passed.
 */
package com.synodex.chatalert.feature;

import com.synodex.chatalert.config.Alert;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class AlertHandler extends Gui {

    /**
     * Static, so the static showAlert and the event-bus instance share the same alert and start
     * time.
     */
    private static Alert currentAlert = null;
    private static long alertStartTime = 0;
    private static final int ALERT_DURATION_MS = 3000;

    public static void showAlert(Alert alert) {
        currentAlert = alert;
        alertStartTime = Minecraft.func_71386_F();
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Drawing only after the TEXT element keeps the alert to one draw per frame.
        if (currentAlert == null || event.type != RenderGameOverlayEvent.ElementType.TEXT) return;

        long timeSinceStart = Minecraft.func_71386_F() - alertStartTime;

        if (timeSinceStart > ALERT_DURATION_MS) {
            currentAlert = null;
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc);
        int width = sr.func_78326_a();
        int height = sr.func_78328_b();

        float scale;
        switch (currentAlert.size) {
            case MEDIUM:
                scale = 3f;
                break;
            case SMALL:
                scale = 2f;
                break;
            default:
                scale = 4f;
                break;
        }

        int alpha = 255;
        if (timeSinceStart > 2500) {
            // Fades linearly over the last 500 ms; at 2750 ms, 255 * (250 / 500) gives 127.
            alpha = (int) (255f * ((ALERT_DURATION_MS - timeSinceStart) / 500f));
        }
        // The alpha never drops below 4, which keeps the fading text from reaching zero alpha.
        alpha = Math.max(4, alpha);
        
        // With alpha 127 this gives 0x7F000000 OR'd with the configured RGB.
        int finalColor = (alpha << 24) | (currentAlert.color);

        GlStateManager.func_179094_E();
        
        int strWidth = mc.field_71466_p.func_78256_a(currentAlert.message);
        // Centers the scaled text: on a 480-wide screen with a 50-pixel string at scale 4, x = 240
        // - 100 = 140.
        float x = width / 2f - strWidth * scale / 2f;
        float y = height * 0.25f;
        
        // Translating before scaling keeps the offset in screen units, so the message is drawn at
        // 0,0 in the scaled space.
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179152_a(scale, scale, scale);
        mc.field_71466_p.func_175063_a(currentAlert.message, 0, 0, finalColor);
        
        GlStateManager.func_179121_F();
    }
}
