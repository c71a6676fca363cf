// Stand-in for Minecraft 1.8.9's GuiScreen (the game can't be had here): turns mouse and key events into clicks,
// drags, releases and button presses, and prints its buttons when drawn.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

    protected Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;
    private int heldButton = -1;
    private long pressTime;

    /** What the host does when it opens the screen: sizes it, clears its buttons and initialises it. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    public void func_73866_w_() {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : this.field_146292_n) {
            System.out.printf("button \"%s\" at %d,%d %dx%d %s%n", b.field_146126_j, b.x, b.y, b.width, b.height, b.field_146124_l ? "enabled" : "disabled");
        }
    }

    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int y = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            this.heldButton = button;
            this.pressTime = Minecraft.func_71386_F();
            this.func_73864_a(x, y, button);
        } else if (button != -1) {
            this.heldButton = -1;
            this.func_146286_b(x, y, button);
        } else if (this.heldButton != -1) {
            this.func_146273_a(x, y, this.heldButton, Minecraft.func_71386_F() - this.pressTime);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton b : this.field_146292_n) {
            if (b.field_146124_l && b.isMouseOver(mouseX, mouseY)) {
                // No press sound plays here, unlike the game, which plays the button's press sound
                // before the action.
                this.func_146284_a(b);
                return;
            }
        }
    }

    /** What the host calls for each key event. */
    public void func_146282_l() throws IOException {
        // Every key event counts as a press here; the game passes on only events whose key is
        // down.
        this.func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) this.field_146297_k.func_147108_a(null);
    }

    public void func_146281_b() {
    }

    /**
     * Both background methods draw nothing here; the game darkens the screen with a gradient in a
     * world and draws a dirt texture otherwise.
     */
    public void func_146270_b(int tint) {
    }

    public void func_146276_q_() {
    }
}
