// Stand-in for Minecraft 1.8.9's GuiButton (the game can't be had here).
package net.minecraft.client.gui;

/**
 * Unlike the game's button, this stub neither draws itself nor plays a click sound.
 */
public class GuiButton {

    public int field_146127_k;
    public String field_146126_j;
    public boolean field_146124_l = true;
    final int x, y, width, height;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_146126_j = text;
    }

    boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
