// Stand-in for Minecraft 1.8.9's GuiListExtended (the game can't be had here): a GuiSlot that draws each slot through its entry.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public abstract class GuiListExtended extends GuiSlot {

    public GuiListExtended(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        super(mc, width, height, top, bottom, slotHeight);
    }

    public abstract IGuiListEntry func_148180_b(int index);

    @Override
    protected void func_180791_a(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
        // The last argument here is the slot's selected state; the game passes whether the mouse
        // is over that slot.
        this.func_148180_b(slotIndex).func_180790_a(slotIndex, x, y, LIST_WIDTH, slotHeight, mouseX, mouseY, this.func_148131_a(slotIndex));
    }

    public interface IGuiListEntry {

        void func_180790_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected);

        boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY);

        void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY);

        void func_178011_a(int mouseX, int mouseY, int mouseButton);
    }
}
