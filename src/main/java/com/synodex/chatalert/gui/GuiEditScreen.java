/*
 * Provides the screen for creating or editing one chat alert: a text field for the phrase or
 * pattern to match, a text field for the message, a regex toggle and, for alerts that show on
 * screen, a size button plus colour and sound dropdowns. Choices are held as indexes into two
 * ordered name maps and turned back into stored values only when Create or Save Changes is
 * pressed. The result is written into the shared alert list, which is then saved before returning
 * to the parent screen. The dropdowns are hand-drawn, so drawing, clicks, wheel scrolling and
 * scrollbar dragging each repeat the same layout numbers and must stay in step.
 */
package com.synodex.chatalert.gui;

import com.synodex.chatalert.ChatAlert;
import com.synodex.chatalert.config.ActionType;
import com.synodex.chatalert.config.Alert;
import com.synodex.chatalert.config.AlertSize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiEditScreen extends GuiScreen {

    /**
     * Screen shown again on save, cancel or the key with code 1 (Escape in LWJGL).
     */
    private final GuiScreen parentScreen;
    private final ActionType actionType;
    private final boolean isEditing;
    /**
     * Position in the shared alert list that is replaced on save; -1 when creating, where it is
     * never read.
     */
    private final int editIndex;

    private GuiTextField patternField;
    private GuiTextField messageField;
    private boolean useRegex;

    private AlertSize selectedSize;
    /**
     * Index into the value order of colorMap; zero picks the first entry, Red.
     */
    private int selectedColorIndex = 0;
    private int selectedSoundIndex = 0;
    private boolean isColorDropdownOpen = false;
    private boolean isSoundDropdownOpen = false;

    /**
     * Index of the first visible item in the open list; it stays between 0 and item count minus 5,
     * so 0 to 4 for the nine colours and 0 to 3 for the eight sounds.
     */
    private int colorScrollOffset = 0;
    private int soundScrollOffset = 0;
    private static final int MAX_DROPDOWN_ITEMS_VISIBLE = 5;

    private boolean isDraggingColorScrollbar = false;
    private boolean isDraggingSoundScrollbar = false;
    /**
     * Cursor Y and scroll offset captured when a thumb is pressed; dragging measures from these,
     * and -1 marks no drag in progress.
     */
    private int dragStartMouseY = -1;
    private int dragStartScrollOffset = -1;

    /**
     * Maps the name shown in the sound dropdown to the sound resource name stored in an alert. It
     * is a LinkedHashMap because item positions in the list come from insertion order.
     */
    public static final Map<String, String> soundMap = new LinkedHashMap<>();
    /**
     * Maps colour names to RGB values; insertion order fixes each colour's dropdown index, used
     * both to draw the list and to pick the saved value.
     */
    private static final Map<String, Integer> colorMap = new LinkedHashMap<>();

    /**
     * Copy of the soundMap keys in order, so a sound can be reached by index.
     */
    private List<String> friendlySoundNames;

    static {
            colorMap.put("Red",0xFF5555); colorMap.put("Gold",0xFFAA00); colorMap.put("Yellow",0xFFFF55); colorMap.put("Green",0x55FF55);
            colorMap.put("Aqua",0x55FFFF); colorMap.put("Blue",0x5555FF); colorMap.put("Pink",0xFF55FF);
        colorMap.put("White",0xFFFFFF); colorMap.put("Black",0x000000);

            soundMap.put("None", "None"); soundMap.put("Pling", "note.pling"); soundMap.put("Orb", "random.orb");
            soundMap.put("Level Up", "random.levelup"); soundMap.put("Harp", "note.harp");
            soundMap.put("Meow", "mob.cat.meow"); soundMap.put("Anvil", "random.anvil_land");
            soundMap.put("Villager", "mob.villager.yes");

    }

    /**
     * Creating a new entry: no regex, LARGE size, and first colour and first sound ("None")
     * selected.
     */
    public GuiEditScreen(GuiScreen parent, ActionType type) {
        this.parentScreen = parent;
        this.actionType = type;
        this.isEditing = false;
        this.editIndex = -1;
        this.useRegex = false;
        this.selectedSize = AlertSize.LARGE;
        this.friendlySoundNames = new ArrayList<>(soundMap.keySet());
    }

    /**
     * Editing an existing entry: copies its flags, and for SHOW_ALERT turns the stored colour and
     * sound back into dropdown indexes.
     */
    public GuiEditScreen(GuiScreen parent, Alert alertToEdit, int editIndex) {
        this.parentScreen = parent;
        this.actionType = alertToEdit.action;
        this.isEditing = true;
        this.editIndex = editIndex;
        this.useRegex = alertToEdit.isRegex;
        this.friendlySoundNames = new ArrayList<>(soundMap.keySet());
        if (this.actionType == ActionType.SHOW_ALERT) {
            this.selectedSize = alertToEdit.size != null ? alertToEdit.size : AlertSize.LARGE;
            // Finds where the stored RGB value sits in colorMap's value order; a colour not in the
            // map gives -1 and falls back to index 0.
            this.selectedColorIndex = new ArrayList<>(colorMap.values()).indexOf(alertToEdit.color);
            if (this.selectedColorIndex == -1) this.selectedColorIndex = 0;
            // Reverse lookup from stored resource name to display name; an unknown name becomes
            // "None", which is index 0.
            String friendlyName = soundMap.entrySet().stream().filter(entry -> entry.getValue().equals(alertToEdit.soundName)).map(Map.Entry::getKey).findFirst().orElse("None");
            this.selectedSoundIndex = this.friendlySoundNames.indexOf(friendlyName);
            if (this.selectedSoundIndex == -1) this.selectedSoundIndex = 0;
        }
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Clearing the button list first keeps a repeated setup, such as after a resize, from
        // adding duplicate buttons.
        this.field_146292_n.clear();
        int center = this.field_146294_l / 2;
        // Vertical layout starts at 38 and steps by 37, then 47, then 35; the drawing method and
        // the mouse code repeat these same steps.
        int currentY = 38;
        this.patternField = new GuiTextField(3, this.field_146289_q, center - 150, currentY + 12, 300, 20);
        // Length limit is set to Integer.MAX_VALUE, so patterns and messages are never cut short.
        this.patternField.func_146203_f(Integer.MAX_VALUE);
        currentY += 37;
        this.messageField = new GuiTextField(4, this.field_146289_q, center - 150, currentY + 12, 300, 20);
        this.messageField.func_146203_f(Integer.MAX_VALUE);
        currentY += 47;

        String regexButtonText = "Use as Regex: " + (this.useRegex ? "Yes" : "No");

        // Button ids: 0 save, 1 cancel, 2 regex toggle, 5 size; ids 3 and 4 belong to the text
        // fields. Only SHOW_ALERT gets the size button, with the regex button placed beside it;
        // otherwise the regex button is centred alone.
        if (this.actionType == ActionType.SHOW_ALERT) {
            this.field_146292_n.add(new GuiButton(5, center - 150, currentY, 140, 20, "Size: " + this.selectedSize.name()));
            this.field_146292_n.add(new GuiButton(2, center + 10, currentY, 140, 20, regexButtonText));
            currentY += 35;
        } else {
            this.field_146292_n.add(new GuiButton(2, center - 75, currentY, 150, 20, regexButtonText));
            currentY += 35;
        }

        if (this.isEditing) {
            // Fills both fields from the alert currently stored at editIndex in the shared list.
            Alert alertBeingEdited = ChatAlert.instance.alertConfig.alerts.get(this.editIndex);
            this.patternField.func_146180_a(alertBeingEdited.pattern);
            this.messageField.func_146180_a(alertBeingEdited.message);
        }


        // Save and Cancel are placed from the bottom edge, 52 and 28 pixels above it.
        this.field_146292_n.add(new GuiButton(0, center - 100, this.field_146295_m - 52, 200, 20, this.isEditing ? "Save Changes" : "Create"));
        this.field_146292_n.add(new GuiButton(1, center - 100, this.field_146295_m - 28, 200, 20, "Cancel"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Reacts to a button press by its id.
        switch (button.field_146127_k) {
            case 0:
                String pattern = this.patternField.func_146179_b();
                String message = this.messageField.func_146179_b();
                // With either field empty the press does nothing and the screen stays open.
                if (!pattern.isEmpty() && !message.isEmpty()) {
                    Alert alertToSave;
                    if (this.actionType == ActionType.SHOW_ALERT) {
                        // Turns the selected index back into an RGB value using the same map order
                        // as the dropdown, e.g. index 3 gives the Green value.
                        int color = (Integer) colorMap.values().toArray()[this.selectedColorIndex];
                        String technicalSoundName = soundMap.get(this.friendlySoundNames.get(this.selectedSoundIndex));
                        alertToSave = new Alert(ActionType.SHOW_ALERT, pattern, this.useRegex, message, color, technicalSoundName, this.selectedSize);
                    } else {
                        // Trigger entries that send chat get fixed placeholder colour 0, sound
                        // "None" and size LARGE.
                        alertToSave = new Alert(ActionType.SEND_CHAT, pattern, this.useRegex, message, 0, "None", AlertSize.LARGE);
                    }
                    
                    if (this.isEditing) {
                        // Editing replaces the entry in place so its position in the list is kept;
                        // creating appends at the end.
                        ChatAlert.instance.alertConfig.alerts.set(this.editIndex, alertToSave);
                    } else {
                        ChatAlert.instance.alertConfig.alerts.add(alertToSave);
                    }
                    // Saves the whole config before leaving, so the change is persisted.
                    ChatAlert.instance.alertConfig.saveConfig();
                    this.field_146297_k.func_147108_a(this.parentScreen);
                }
                break;
            case 1:
                this.field_146297_k.func_147108_a(this.parentScreen);
                break;
            case 2:
                // Flips the flag and updates the label of the button with id 2 to match.
                this.useRegex = !this.useRegex;
                for (GuiButton guiButton : this.field_146292_n) {
                    if (guiButton.field_146127_k == 2) {
                        guiButton.field_146126_j = "Use as Regex: " + (this.useRegex ? "Yes" : "No");
                        break;
                    }
                }
                break;

            case 5:
                // Steps to the next AlertSize in declaration order, wrapping from the last back to
                // the first.
                this.selectedSize = AlertSize.values()[(this.selectedSize.ordinal() + 1) % AlertSize.values().length];
                button.field_146126_j = "Size: " + this.selectedSize.name();
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Draws the background, a title built from mode and action type, labels at the same Y
        // steps used for the widgets, and the two dropdowns.
        func_146276_q_();
        String title = this.isEditing ? "Edit " : "Create New ";
        title += this.actionType == ActionType.SHOW_ALERT ? "Alert" : "Trigger";
        func_73732_a(this.field_146289_q, title, this.field_146294_l / 2, 20, 0xFFFFFF);

        int center = this.field_146294_l / 2;
        int currentY = 38;
        func_73731_b(this.field_146289_q, "Phrase or Pattern to find", center - 150, currentY, 0xA0A0A0);
        this.patternField.func_146194_f();
        currentY += 37;
        String messageLabelText = this.actionType == ActionType.SHOW_ALERT ? "Alert Message" : "Chat Message to Send";
        func_73731_b(this.field_146289_q, messageLabelText, center - 150, currentY, 0xA0A0A0);
        this.messageField.func_146194_f();
        currentY += 47;

        if (this.actionType == ActionType.SHOW_ALERT) {

            func_73731_b(this.field_146289_q, "Alert Options", center - 150, currentY, 0xA0A0A0);
            currentY += 35;
            func_73731_b(this.field_146289_q, "Alert Color", center - 150, currentY, 0xA0A0A0);
            func_73731_b(this.field_146289_q, "Alert Sound", center + 10, currentY, 0xA0A0A0);
            currentY += 12;

            // Dropdown headers land at Y 169 (38 + 37 + 47 + 35 + 12), the value the mouse
            // handlers hard-code as yPosAfterButtons.
            drawDropdown(center - 150, currentY, 140, (String) colorMap.keySet().toArray()[this.selectedColorIndex],
                    this.isColorDropdownOpen, Arrays.asList(colorMap.keySet().toArray(new String[0])), mouseX, mouseY, this.colorScrollOffset, colorMap.size());
            drawDropdown(center + 10, currentY, 140, this.friendlySoundNames.get(this.selectedSoundIndex),
                    this.isSoundDropdownOpen, this.friendlySoundNames, mouseX, mouseY, this.soundScrollOffset, this.friendlySoundNames.size());
        }

        // Buttons are drawn last by the superclass; the open lists are lifted in depth inside
        // drawDropdown so they stay on top.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();

        // Handles the scroll wheel, which only moves an open dropdown list while the cursor is
        // over its header or visible items.
        int dWheel = Mouse.getDWheel();
        if (dWheel != 0) {
            // Scales the raw cursor position to screen units; Y is flipped because LWJGL counts it
            // upward from the bottom of the window.
            int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
            int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

            int center = this.field_146294_l / 2;
            int dropdownWidth = 140;

            if (this.actionType == ActionType.SHOW_ALERT) {
                // Y of the dropdown headers, matching the layout drawn in func_73863_a
                int yPosAfterButtons = 38 + 37 + 47 + 35 + 12;

                int colorX = center - 150;
                int colorY = yPosAfterButtons;
                if (isColorDropdownOpen) {
                    // Hit area covers the header plus five 20-pixel rows, and is 8 pixels wider
                    // than the list to take in the scrollbar.
                    if (mouseX >= colorX && mouseX <= colorX + dropdownWidth + 8 && mouseY >= colorY && mouseY <= colorY + 20 + (MAX_DROPDOWN_ITEMS_VISIBLE * 20)) {
                        if (dWheel < 0) {
                            // Wheel down moves one item further, capped at size minus 5: with nine
                            // colours the cap is 4. Wheel up stops at 0.
                            colorScrollOffset = Math.min(colorScrollOffset + 1, Math.max(0, colorMap.size() - MAX_DROPDOWN_ITEMS_VISIBLE));
                        } else {
                            colorScrollOffset = Math.max(0, colorScrollOffset - 1);
                        }
                    }
                }

                int soundX = center + 10;
                int soundY = yPosAfterButtons;
                if (isSoundDropdownOpen) {
                    if (mouseX >= soundX && mouseX <= soundX + dropdownWidth + 8 && mouseY >= soundY && mouseY <= soundY + 20 + (MAX_DROPDOWN_ITEMS_VISIBLE * 20)) {
                        if (dWheel < 0) {
                            soundScrollOffset = Math.min(soundScrollOffset + 1, Math.max(0, friendlySoundNames.size() - MAX_DROPDOWN_ITEMS_VISIBLE));
                        } else {
                            soundScrollOffset = Math.max(0, soundScrollOffset - 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true and starts a drag when the press lands on the scrollbar thumb of a list with
     * more than five items; the drag start Y and offset are recorded for the drag handler.
     */
    private boolean isClickOnScrollbarThumb(int mouseX, int mouseY, int x, int y, int totalItemCount, boolean isColor) {
        if (totalItemCount <= MAX_DROPDOWN_ITEMS_VISIBLE) return false;

        int dropdownWidth = 140;
        int scrollbarX = x + dropdownWidth + 2;
        int listY = y + 20;
        int scrollbarActualHeight = MAX_DROPDOWN_ITEMS_VISIBLE * 20;

        if (mouseX >= scrollbarX && mouseX <= scrollbarX + 6 && mouseY >= listY && mouseY <= listY + scrollbarActualHeight) {
            // Thumb height is the visible share of a 100-pixel track, at least 10: for nine
            // colours 5/9 × 100 gives 55.
            float thumbHeightRatio = (float)MAX_DROPDOWN_ITEMS_VISIBLE / totalItemCount;
            int thumbHeight = Math.max(10, (int)(scrollbarActualHeight * thumbHeightRatio));
            int maxScroll = totalItemCount - MAX_DROPDOWN_ITEMS_VISIBLE;
            int currentScroll = isColor ? colorScrollOffset : soundScrollOffset;
            float scrollRatio = Math.max(0.0f, (float)currentScroll / Math.max(1, maxScroll));
            // Thumb position scales the current offset over the free track: for eight sounds the
            // thumb is 62 tall, leaving 38; offset 2 of 3 puts its top 25 pixels down.
            int thumbYOffset = (int)((scrollbarActualHeight - thumbHeight) * scrollRatio);

            if (mouseY >= listY + thumbYOffset && mouseY <= listY + thumbYOffset + thumbHeight) {
                if (isColor) {
                    isDraggingColorScrollbar = true;
                    dragStartScrollOffset = colorScrollOffset;
                } else {
                    isDraggingSoundScrollbar = true;
                    dragStartScrollOffset = soundScrollOffset;
                }
                dragStartMouseY = mouseY;
                return true;
            }
        }
        return false;
    }


    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // An open list is drawn over the buttons below it, so a click on it is not theirs
        int listX = this.field_146294_l / 2 + (this.isColorDropdownOpen ? -150 : 10), listY = 38 + 37 + 47 + 35 + 12 + 20;
        // Covers the open list's item area only; the area is tested against the colour list when
        // that is open, otherwise against the sound list.
        boolean clickInOpenList = (this.isColorDropdownOpen || this.isSoundDropdownOpen) && mouseX >= listX && mouseX <= listX + 140 + 8 && mouseY >= listY && mouseY <= listY + (MAX_DROPDOWN_ITEMS_VISIBLE * 20);
        if (!clickInOpenList) super.func_73864_a(mouseX, mouseY, mouseButton);
        // If the button handling has just left this screen, for example through Create or Cancel,
        // the rest of the click is skipped.
        if (this.field_146297_k.field_71462_r != this) return;
        this.patternField.func_146192_a(mouseX, mouseY, mouseButton);
        this.messageField.func_146192_a(mouseX, mouseY, mouseButton);

        if (this.actionType == ActionType.SHOW_ALERT) {
            int dropdownWidth = 140;
            int center = this.field_146294_l / 2;

            // Y of the dropdown headers, matching the layout drawn in func_73863_a
            int yPosAfterButtons = 38 + 37 + 47 + 35 + 12;


            int colorX = center - 150;
            int colorY = yPosAfterButtons;
            int soundX = center + 10;
            int soundY = yPosAfterButtons;

            // A press on a scrollbar thumb only starts a drag and selects nothing.
            if (isColorDropdownOpen && isClickOnScrollbarThumb(mouseX, mouseY, colorX, colorY, colorMap.size(), true)) return;
            if (isSoundDropdownOpen && isClickOnScrollbarThumb(mouseX, mouseY, soundX, soundY, friendlySoundNames.size(), false)) return;


            if (isColorDropdownOpen) {
                int startItem = colorScrollOffset;
                int endItem = Math.min(colorMap.size(), startItem + MAX_DROPDOWN_ITEMS_VISIBLE);
                for (int i = startItem; i < endItem; i++) {
                    int relativeIndex = i - startItem;
                    // Row i is the band from Y + 20 × (shown row + 1) to Y + 20 × (shown row + 2).
                    // With offset 2, a click at Y 214 lies in shown row 1 (209 to 229), so i is 3,
                    // Green.
                    if (mouseX >= colorX && mouseX <= colorX + dropdownWidth && mouseY >= colorY + 20 * (relativeIndex + 1) && mouseY <= colorY + 20 * (relativeIndex + 2)) {
                        this.selectedColorIndex = i;
                        this.isColorDropdownOpen = false;
                        return;
                    }
                }
            }

            if (isSoundDropdownOpen) {
                int startItem = soundScrollOffset;
                int endItem = Math.min(friendlySoundNames.size(), startItem + MAX_DROPDOWN_ITEMS_VISIBLE);
                for (int i = startItem; i < endItem; i++) {
                    int relativeIndex = i - startItem;
                    if (mouseX >= soundX && mouseX <= soundX + dropdownWidth && mouseY >= soundY + 20 * (relativeIndex + 1) && mouseY <= soundY + 20 * (relativeIndex + 2)) {
                        this.selectedSoundIndex = i;
                        this.isSoundDropdownOpen = false;
                        // Plays the chosen sound once as a preview; "None" and unmapped names are
                        // not played.
                        String technicalSoundName = soundMap.get(this.friendlySoundNames.get(this.selectedSoundIndex));
                        if (technicalSoundName != null && !technicalSoundName.equalsIgnoreCase("None")) {
                            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation(technicalSoundName), 1.0F));
                        }
                        return;
                    }
                }
            }

            boolean clickedOnColorHeader = mouseX >= colorX && mouseX <= colorX + dropdownWidth && mouseY >= colorY && mouseY <= colorY + 20;
            boolean clickedOnSoundHeader = mouseX >= soundX && mouseX <= soundX + dropdownWidth && mouseY >= soundY && mouseY <= soundY + 20;

            // A header click toggles its own list, starts it scrolled to the top, and closes the
            // other list so only one is open.
            if (clickedOnColorHeader) {
                this.isColorDropdownOpen = !this.isColorDropdownOpen;
                if (this.isColorDropdownOpen) colorScrollOffset = 0;
                this.isSoundDropdownOpen = false;
            } else if (clickedOnSoundHeader) {
                this.isSoundDropdownOpen = !this.isSoundDropdownOpen;
                if (this.isSoundDropdownOpen) soundScrollOffset = 0;
                this.isColorDropdownOpen = false;
            } else {
                // Any other click closes an open list unless it landed inside that list's area,
                // including its scrollbar.
                boolean clickInColorListArea = isColorDropdownOpen && mouseX >= colorX && mouseX <= colorX + dropdownWidth + 8 && mouseY >= colorY + 20 && mouseY <= colorY + 20 + (MAX_DROPDOWN_ITEMS_VISIBLE * 20);
                boolean clickInSoundListArea = isSoundDropdownOpen && mouseX >= soundX && mouseX <= soundX + dropdownWidth + 8 && mouseY >= soundY + 20 && mouseY <= soundY + 20 + (MAX_DROPDOWN_ITEMS_VISIBLE * 20);

                if (!clickInColorListArea) this.isColorDropdownOpen = false;
                if (!clickInSoundListArea) this.isSoundDropdownOpen = false;
            }
        } else {
            // Trigger screens have no dropdowns, so both flags are kept false.
            this.isColorDropdownOpen = false;
            this.isSoundDropdownOpen = false;
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

        if (isDraggingColorScrollbar || isDraggingSoundScrollbar) {
            int totalItemCount = isDraggingColorScrollbar ? colorMap.size() : friendlySoundNames.size();
            int maxScroll = Math.max(0, totalItemCount - MAX_DROPDOWN_ITEMS_VISIBLE);
            // A list that fits in five rows cannot scroll, which also keeps the division by
            // maxScroll below safe.
            if (maxScroll == 0) return;

            int scrollbarActualHeight = MAX_DROPDOWN_ITEMS_VISIBLE * 20;
            float thumbHeightRatio = (float)MAX_DROPDOWN_ITEMS_VISIBLE / totalItemCount;
            int thumbHeight = Math.max(10, (int)(scrollbarActualHeight * thumbHeightRatio));
            int scrollablePixelSpace = scrollbarActualHeight - thumbHeight;
            
            int mouseDeltaY = mouseY - dragStartMouseY;
            float pixelsPerScrollUnit = (float) scrollablePixelSpace / maxScroll;
            // Each item step takes the free track length divided by the item steps. For colours
            // that is 45 / 4 = 11.25 pixels, so dragging 30 pixels gives round(2.67) = 3 items;
            // offset 0 becomes 3, then is clamped to 0 to 4.
            int scrollOffsetChange = (pixelsPerScrollUnit == 0) ? 0 : Math.round(mouseDeltaY / pixelsPerScrollUnit);
            
            int newScrollOffset = dragStartScrollOffset + scrollOffsetChange;
            newScrollOffset = Math.max(0, Math.min(maxScroll, newScrollOffset));
            
            if (isDraggingColorScrollbar) {
                colorScrollOffset = newScrollOffset;
            } else {
                soundScrollOffset = newScrollOffset;
            }
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        isDraggingColorScrollbar = false;
        isDraggingSoundScrollbar = false;
        dragStartMouseY = -1;
        dragStartScrollOffset = -1;
    }

    /**
     * Draws a header box with the selected text and a "v" marker. When open it adds up to five
     * 20-pixel rows starting at the given scroll offset, plus a scrollbar if there are more items
     * than fit.
     */
    private void drawDropdown(int x, int y, int width, String selected, boolean isOpen, List<String> options, int mouseX, int mouseY, int scrollOffset, int totalItemCount) {
        func_73734_a(x, y, x + width, y + 20, 0xFF000000);
        func_73731_b(this.field_146289_q, selected, x + 5, y + 6, 0xE0E0E0);
        func_73731_b(this.field_146289_q, "v", x + width - 10, y + 6, 0xE0E0E0);

        if (isOpen) {
            GlStateManager.func_179094_E();
            // Moves drawing 300 units forward in depth so the list covers widgets drawn after it.
            // The matching pop at the end restores the matrix for the rest of the frame.
            GlStateManager.func_179109_b(0.0f, 0.0f, 300.0f);

            int startItem = scrollOffset;
            int endItem = Math.min(totalItemCount, startItem + MAX_DROPDOWN_ITEMS_VISIBLE);
            int listDrawHeight = (endItem - startItem) * 20;


            // Semi-transparent backdrop, sized to the rows actually shown.
            func_73734_a(x, y + 20, x + width, y + 20 + listDrawHeight, 0xD0000000);

            for (int i = startItem; i < endItem; i++) {
                int relativeIndex = i - startItem;
                int boxY = y + 20 * (relativeIndex + 1);
                int boxColor = 0xFF333333;
                // A row under the cursor gets a lighter fill as a hover mark.
                if (mouseX >= x && mouseX <= x + width && mouseY >= boxY && mouseY <= boxY + 20) {
                    boxColor = 0xFF555555;
                }
                func_73734_a(x, boxY, x + width, boxY + 20, boxColor);
                func_73731_b(this.field_146289_q, options.get(i), x + 5, boxY + 6, 0xE0E0E0);
            }

            if (totalItemCount > MAX_DROPDOWN_ITEMS_VISIBLE) {
                // Track is 6 pixels wide, 2 pixels right of the list, and the thumb is inset 1
                // pixel on each side; the thumb sizing matches isClickOnScrollbarThumb and the
                // drag handler.
                int scrollbarX = x + width + 2;
                int scrollbarActualHeight = MAX_DROPDOWN_ITEMS_VISIBLE * 20;
                func_73734_a(scrollbarX, y + 20, scrollbarX + 6, y + 20 + scrollbarActualHeight, 0x50000000);

                float thumbHeightRatio = (float)MAX_DROPDOWN_ITEMS_VISIBLE / totalItemCount;
                int thumbHeight = Math.max(10, (int)(scrollbarActualHeight * thumbHeightRatio));
                
                float scrollRatio = Math.max(0.0f, (float)scrollOffset / Math.max(1, totalItemCount - MAX_DROPDOWN_ITEMS_VISIBLE));
                int thumbY = (int)((scrollbarActualHeight - thumbHeight) * scrollRatio);

                func_73734_a(scrollbarX + 1, y + 20 + thumbY, scrollbarX + 5, y + 20 + thumbY + thumbHeight, 0xFFAAAAAA);
            }
            GlStateManager.func_179121_F();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Typing goes only to a focused field. The superclass is not called, so key code 1 is
        // handled here by returning to the parent screen.
        if (this.patternField.func_146206_l()) this.patternField.func_146201_a(typedChar, keyCode);
        if (this.messageField.func_146206_l()) this.messageField.func_146201_a(typedChar, keyCode);
        if (keyCode == 1) this.field_146297_k.func_147108_a(this.parentScreen);
    }

    @Override
    public void func_146281_b() {
        // Turns off the key repeat switched on during setup.
        Keyboard.enableRepeatEvents(false);
    }
}
