/*
 * Shows the shared alert list from ChatAlert.instance.alertConfig as scrollable rows, with buttons
 * to add, edit, remove and close. Rows are built fresh from that list on each request, so they
 * always reflect its current size and contents. selectedIndex records the row picked in the list
 * callback, which also sets field_146124_l on the edit and remove buttons; removing a row clears
 * both again. Button ids 1 and 5 open GuiEditScreen with an action type, 4 opens it with the
 * selected alert and its index, 2 removes the alert and saves, and 3 saves and calls
 * func_147108_a(null).
 */
package com.synodex.chatalert.gui;

import com.synodex.chatalert.ChatAlert;
import com.synodex.chatalert.config.ActionType;
import com.synodex.chatalert.config.Alert;
import com.synodex.chatalert.config.AlertSize;

import java.io.IOException;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.StringUtils;

public class GuiAlertsList extends GuiScreen {

    private GuiListExtended alertList;
    /**
     * -1 means no row is chosen; every use also checks it against the list size, because the list
     * can shrink after it was set.
     */
    private int selectedIndex = -1;
    private GuiButton removeButton;
    private GuiButton editButton;

    @Override
    public void func_73866_w_() {
        // The list spans from y 32 down to height - 75 in 62-pixel rows. For example, with a
        // height of 240 the list covers 32 to 165, the first button row is at 178 and the second
        // is at 202.
        this.alertList = new AlertList(this.field_146297_k, this.field_146294_l, this.field_146295_m, 32, this.field_146295_m - 75, 62);
        
        int buttonY = this.field_146295_m - 62;

        // These two 150-wide buttons sit 4 pixels apart around the centre; with a width of 320
        // they start at x 8 and 162.
        this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 - 152, buttonY, 150, 20, "Add On-Screen Alert"));
        this.field_146292_n.add(new GuiButton(5, this.field_146294_l / 2 + 2, buttonY, 150, 20, "Add Chat Trigger"));
        
        buttonY += 24;

        // The three 100-wide buttons start at centre - 154, - 50 and + 54, which leaves 4-pixel
        // gaps between them.
        this.editButton = new GuiButton(4, this.field_146294_l / 2 - 154, buttonY, 100, 20, "Edit Selected");
        this.field_146292_n.add(this.editButton);
        this.removeButton = new GuiButton(2, this.field_146294_l / 2 - 50, buttonY, 100, 20, "Remove Selected");
        this.field_146292_n.add(this.removeButton);
        this.field_146292_n.add(new GuiButton(3, this.field_146294_l / 2 + 54, buttonY, 100, 20, "Done"));

        // Both start with field_146124_l false, and only the row callback sets it true.
        this.removeButton.field_146124_l = false;
        this.editButton.field_146124_l = false;
    }
    
    @Override
    protected void func_146284_a(GuiButton button) {
        // These ids match the ones given when the buttons were created above.
        switch (button.field_146127_k) {
            case 1:
                this.field_146297_k.func_147108_a(new GuiEditScreen(this, ActionType.SHOW_ALERT));
                break;
            case 2:
                if (this.selectedIndex != -1 && this.selectedIndex < ChatAlert.instance.alertConfig.alerts.size()) {
                    // Removing an entry shifts the later rows up, so the selection is reset rather
                    // than left pointing at a different alert.
                    ChatAlert.instance.alertConfig.alerts.remove(this.selectedIndex);
                    ChatAlert.instance.alertConfig.saveConfig();
                    this.selectedIndex = -1;
                    this.removeButton.field_146124_l = false;
                    this.editButton.field_146124_l = false;
                }
                break;
            case 3:
                ChatAlert.instance.alertConfig.saveConfig();
                this.field_146297_k.func_147108_a(null);
                break;
            case 4:
                if (this.selectedIndex != -1 && this.selectedIndex < ChatAlert.instance.alertConfig.alerts.size()) {
                    Alert alertToEdit = ChatAlert.instance.alertConfig.alerts.get(this.selectedIndex);
                    this.field_146297_k.func_147108_a(new GuiEditScreen(this, alertToEdit, this.selectedIndex));
                }
                break;
            case 5:
                this.field_146297_k.func_147108_a(new GuiEditScreen(this, ActionType.SEND_CHAT));
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The super call comes last, so anything it draws lands over the list and the title.
        this.func_146270_b(0);
        this.alertList.func_148128_a(mouseX, mouseY, partialTicks);
        this.func_73732_a(this.field_146289_q, "Chat Alerts", this.field_146294_l / 2, 15, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // The list receives each input event after the screen's own handling.
        this.alertList.func_178039_p();
    }

    class AlertList extends GuiListExtended {

        public AlertList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
            super(mc, width, height, top, bottom, slotHeight);
        }

        @Override
        public GuiListExtended.IGuiListEntry func_148180_b(int index) {
            // A new wrapper is made on every call with no caching, so edits made elsewhere show up
            // at once.
            return new AlertEntry(ChatAlert.instance.alertConfig.alerts.get(index));
        }

        @Override
        protected int func_148127_b() {
            return ChatAlert.instance.alertConfig.alerts.size();
        }

        @Override
        protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
            // A double click goes through the same case 4 path as the button, so the same bounds
            // check applies.
            GuiAlertsList.this.selectedIndex = slotIndex;
            GuiAlertsList.this.removeButton.field_146124_l = true;
            GuiAlertsList.this.editButton.field_146124_l = true;
            if (isDoubleClick) {
                GuiAlertsList.this.func_146284_a(GuiAlertsList.this.editButton);
            }
        }

        @Override
        protected boolean func_148131_a(int slotIndex) {
            // This comparison supplies the isSelected flag that AlertEntry uses for its
            // background.
            return GuiAlertsList.this.selectedIndex == slotIndex;
        }

        @Override
        protected void func_148123_a() {

        }

        @Override
        protected void func_180791_a(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
            super.func_180791_a(slotIndex, x, y, slotHeight, mouseX, mouseY);
        }
    }

    class AlertEntry implements GuiListExtended.IGuiListEntry {

        private final Alert alert;

        public AlertEntry(Alert alert) {
            this.alert = alert;
        }

        @Override
        public void func_180790_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
            
            // The colors are ARGB: a selected row is darker and less transparent (alpha 0xCC) than
            // an unselected one (0x80).
            int backgroundColor = isSelected ? 0xCC303030 : 0x80101010; 
            // Hover shading applies only to unselected rows, and its bounds are inclusive on all
            // sides.
            if (!isSelected && mouseX >= x && mouseX <= x + listWidth && mouseY >= y && mouseY <= y + slotHeight) {
                backgroundColor = 0x80202020; // Hover highlight
            }
            // Stopping 2 pixels short of slotHeight leaves a visible gap between rows.
            Gui.func_73734_a(x, y, x + listWidth, y + slotHeight - 2, backgroundColor);
            
            // --- Pattern and Action ---
            String patternLabel = alert.isRegex ? "Regex" : "Phrase";
            // This falls back to the same default that loadConfig fills in, so a null action still
            // draws as an Alert.
            ActionType action = alert.action != null ? alert.action : ActionType.SHOW_ALERT;
            String actionName = (action == ActionType.SEND_CHAT) ? "Trigger" : "Alert";

            int actionWidth = GuiAlertsList.this.field_146289_q.func_78256_a(actionName);
            String fullPatternText = patternLabel + ": " + alert.pattern;
            // The width budget reserves the action label plus 15 pixels of margins. For example,
            // with a listWidth of 220 and an actionWidth of 25, the pattern gets 180 pixels.
            String truncatedPattern = GuiAlertsList.this.field_146289_q.func_78269_a(fullPatternText, listWidth - actionWidth - 15);
            GuiAlertsList.this.field_146289_q.func_78276_b(truncatedPattern, x + 5, y + 6, 0xFFFFFF);
            GuiAlertsList.this.field_146289_q.func_78276_b(actionName, x + listWidth - actionWidth - 5, y + 6, 0xB0B0B0);

            // --- Details ---
            Gui.func_73734_a(x, y + 20, x + listWidth, y + 21, 0x50FFFFFF); // Translucent separator

            // Alert rows show the message, size, sound and a color swatch, while trigger rows show
            // only the message to be sent.
            if (action != ActionType.SEND_CHAT) {
                String cleanMessage = StringUtils.func_76338_a(alert.message);
                String fullMessage = "Message: \"" + cleanMessage + "\"";
                String truncatedMessage = GuiAlertsList.this.field_146289_q.func_78269_a(fullMessage, listWidth - 10);
                GuiAlertsList.this.field_146289_q.func_78276_b(truncatedMessage, x + 5, y + 28, 0xCCCCCC);

                String friendlySoundName = "None";
                // This is a reverse lookup that takes the first key whose value equals soundName.
                // If nothing matches, including when soundName is null, the row shows "None".
                for (Map.Entry<String, String> entry : GuiEditScreen.soundMap.entrySet()) {
                    if (entry.getValue().equals(alert.soundName)) {
                        friendlySoundName = entry.getKey();
                        break;
                    }
                }
                // A null size shows as LARGE, matching the default that loadConfig fills in.
                AlertSize size = alert.size != null ? alert.size : AlertSize.LARGE;
                
                String details = String.format("Size: %s   Sound: %s", size.name(), friendlySoundName);
                GuiAlertsList.this.field_146289_q.func_78276_b(details, x + 5, y + 42, 0xA0A0A0);

                // ORing in 0xFF000000 forces full alpha on the 10x10 swatch, so a stored color
                // such as 0x00FF00 draws as 0xFF00FF00.
                Gui.func_73734_a(x + listWidth - 15, y + 40, x + listWidth - 5, y + 50, 0xFF000000 | alert.color);

            } else {
                String fullMessage = "Sends: " + StringUtils.func_76338_a(alert.message);
                String truncatedMessage = GuiAlertsList.this.field_146289_q.func_78269_a(fullMessage, listWidth - 10);
                GuiAlertsList.this.field_146289_q.func_78276_b(truncatedMessage, x + 5, y + 28, 0xCCCCCC);
            }
        }
        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // This returns false for every event; row selection comes from the list's slot
            // callback instead.
            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {

        }

        @Override
        public void func_178011_a(int mouseX, int mouseY, int mouseButton) {

        }
    }
}
