// Stand-in for Minecraft 1.8.9's GuiTextField (the game can't be had here): up to 32 characters unless set otherwise, focused by a click inside it.
package net.minecraft.client.gui;

/**
 * Unlike the game's text field, this stub keeps no cursor: Backspace always removes the last
 * character, typing always appends, and other editing keys do nothing.
 */
public class GuiTextField {

    private int maxLength = 32;
    private final int x, y, width, height;
    private String text = "";
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void func_146203_f(int maxLength) {
        this.maxLength = maxLength;
    }

    public String func_146179_b() {
        return this.text;
    }

    public void func_146192_a(int mouseX, int mouseY, int button) {
        this.focused = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean func_146206_l() {
        return this.focused;
    }

    public void func_146201_a(char typedChar, int keyCode) {
        if (!this.focused) return;
        if (keyCode == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        } else if (typedChar >= ' ' && typedChar != '\u00a7' && typedChar != 127 && text.length() < maxLength) {
            text += typedChar;
        }
    }

    public void func_146194_f() {
        System.out.printf("field \"%s\" at %d,%d %dx%d%s%n", text, x, y, width, height, focused ? " focused" : "");
    }
}
