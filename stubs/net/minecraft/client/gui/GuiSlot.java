// Stand-in for Minecraft 1.8.9's GuiSlot (the game can't be had here): a list 220 wide whose slots are drawn from top
// down to bottom; a left press selects a slot, and a second press on it within 250 ms is a double-click.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public abstract class GuiSlot {

    static final int LIST_WIDTH = 220;
    protected final Minecraft mc;
    protected final int width, height, top, bottom, slotHeight;
    private int lastClickedSlot = -1;
    private long lastClickTime;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
    }

    protected abstract int func_148127_b();

    protected abstract void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY);

    protected abstract boolean func_148131_a(int slotIndex);

    protected abstract void func_148123_a();

    protected abstract void func_180791_a(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY);

    public void func_148128_a(int mouseX, int mouseY, float partialTicks) {
        this.func_148123_a();
        for (int i = 0; i < this.func_148127_b() && this.top + i * this.slotHeight < this.bottom; i++) {
            // Slots start right at top with no scroll offset here; the game shifts each slot by
            // the amount scrolled.
            this.func_180791_a(i, this.width / 2 - LIST_WIDTH / 2, this.top + i * this.slotHeight, this.slotHeight, mouseX, mouseY);
        }
    }

    public void func_178039_p() {
        // Wheel events return early here, while the game scrolls the list with the wheel.
        if (Mouse.getEventButton() != 0 || !Mouse.getEventButtonState()) return;
        int x = Mouse.getEventX() * this.width / this.mc.field_71443_c;
        int y = this.height - Mouse.getEventY() * this.height / this.mc.field_71440_d - 1;
        int slot = (y - this.top) / this.slotHeight;
        if (Math.abs(x - this.width / 2) > LIST_WIDTH / 2 || y < this.top || y >= this.bottom || slot >= this.func_148127_b()) return;
        long now = Minecraft.func_71386_F();
        boolean doubleClick = slot == this.lastClickedSlot && now - this.lastClickTime < 250;
        this.lastClickedSlot = slot;
        this.lastClickTime = now;
        this.func_148144_a(slot, doubleClick, x, y);
    }
}
