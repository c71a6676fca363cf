/*
 * Runs the mod end to end through the host's Main: a config file is written before start so
 * loading can be checked, then each test feeds Main.handle the lines a player would type, click or
 * receive, and checks the printed frames, sounds and chat sends. The static client, the one
 * ChatAlert instance and config/chatalert.json are shared by all tests, so reset closes any screen
 * and empties the alert list before each test. Tests that save or delete the file leave that
 * change for the tests after them.
 */
package com.synodex.chatalert;

import com.synodex.chatalert.config.ActionType;
import com.synodex.chatalert.config.Alert;
import com.synodex.chatalert.config.AlertConfig;
import com.synodex.chatalert.config.AlertSize;
import com.synodex.chatalert.gui.GuiAlertsList;
import com.synodex.chatalert.gui.GuiEditScreen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Drives the mod through the stand-in host's start and input lines, as a player would. */
public class ChatAlertTest {

    /**
     * Written before start and read back by savedConfig; saves made by the mod during any test
     * change it for later tests.
     */
    private static final File CONFIG = new File("config/chatalert.json");
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Kept because reset replaces the list before every test; the first test puts it back to check
     * what start loaded.
     */
    private static List<Alert> loadedAtStart;

    @BeforeClass
    public static void start() throws IOException {
        // Files.write fails if config/ does not exist yet, and Main.start only creates it
        // afterwards.
        CONFIG.getParentFile().mkdirs();
        // The alert gives only pattern, message and color, so the first test can check the
        // defaults for action and size.
        Files.write(CONFIG.toPath(), "{\"alerts\":[{\"pattern\":\"ping\",\"message\":\"Pong\",\"color\":255}]}".getBytes("UTF-8"));
        Main.start();
        loadedAtStart = ChatAlert.instance.alertConfig.alerts;
    }

    @Before
    public void reset() {
        // Without this, input lines would go to a screen left open by an earlier test.
        mc.func_147108_a(null);
        // A fresh mutable list: tests add to it directly, and the mod's saves write out whatever
        // it holds.
        ChatAlert.instance.alertConfig.alerts = new ArrayList<>();
    }

    /**
     * Runnable cannot throw IOException, which Main.handle and loadConfig declare.
     */
    private interface Action {
        void run() throws IOException;
    }

    /** What the action prints, on standard output and error. */
    private static String capture(Action action) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream oldOut = System.out, oldErr = System.err, capture = new PrintStream(out, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            // The finally block puts both streams back even when the action throws, so a failing
            // test does not swallow later output.
            action.run();
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return out.toString();
    }

    /**
     * Main.handle gives every line its own tick and frame, so the output holds one frame per line,
     * in order.
     */
    private static String run(String... lines) throws IOException {
        return capture(() -> {
            for (String line : lines) Main.handle(line);
        });
    }

    private static String savedConfig() throws IOException {
        return new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
    }

    /**
     * Adds to the live list without saving; the file changes only when the mod itself saves.
     */
    private static Alert add(ActionType action, String pattern, boolean regex, String message, int color, String sound, AlertSize size) {
        Alert alert = new Alert(action, pattern, regex, message, color, sound, size);
        ChatAlert.instance.alertConfig.alerts.add(alert);
        return alert;
    }

    /**
     * Colour 0, no sound and LARGE size are filler: a SEND_CHAT match shows only as a "[chat to
     * server]" line.
     */
    private static void trigger(String pattern, boolean regex, String message) {
        add(ActionType.SEND_CHAT, pattern, regex, message, 0, "None", AlertSize.LARGE);
    }

    @Test
    public void startLoadsConfigWithDefaultsAndListens() throws IOException {
        Alert loaded = loadedAtStart.get(0);
        assertEquals(ActionType.SHOW_ALERT, loaded.action);
        assertEquals(AlertSize.LARGE, loaded.size);
        ChatAlert.instance.alertConfig.alerts = loadedAtStart;
        // Colour 255 has no alpha bits, so the font renderer draws it opaque: 0x000000FF |
        // 0xFF000000 prints as #FF0000FF.
        assertTrue(run("chat ping").contains("text \"Pong\" at 379,120 scale 4.0 #FF0000FF"));
    }

    @Test
    public void missingConfigIsWritten() throws IOException {
        // Asserting the delete fails the test if start left no file to delete.
        assertTrue(CONFIG.delete());
        new AlertConfig().loadConfig();
        assertTrue(savedConfig().contains("\"alerts\""));
    }

    @Test
    public void handEditedConfigWithBadJsonDoesNotStopTheStart() throws IOException {
        AlertConfig config = new AlertConfig();
        // The trailing comma is accepted, and the entry with no action comes back as SHOW_ALERT.
        Files.write(CONFIG.toPath(), "{\"alerts\":[{\"pattern\":\"a\",\"message\":\"b\"},]}".getBytes("UTF-8"));
        config.loadConfig();
        assertEquals(1, config.alerts.size());
        assertEquals(ActionType.SHOW_ALERT, config.alerts.get(0).action);
        // A missing comma between fields cannot be read; loading must print an error and leave the
        // list empty, since a thrown exception would fail the test.
        Files.write(CONFIG.toPath(), "{\"alerts\":[{\"pattern\":\"a\" \"message\":\"b\"}]}".getBytes("UTF-8"));
        config = new AlertConfig();
        assertTrue(capture(config::loadConfig).contains("Error loading Chat Alert config!"));
        assertTrue(config.alerts.isEmpty());
    }

    @Test
    public void commandOpensListAfterChatCloses() throws IOException {
        // Main closes the open screen right after the command runs, so the list is only there if
        // the mod opens it later while the same line is handled.
        String out = run("/chatalert");
        assertTrue(mc.field_71462_r instanceof GuiAlertsList);
        assertTrue(out.contains("text \"Chat Alerts\""));
    }

    @Test
    public void listShowsEntriesRemovesSelectedAndDoneSaves() throws IOException {
        // The font renderer strips the colour code, so the list shows plain "Hi".
        Alert kept = add(ActionType.SHOW_ALERT, "hello", false, "\u00a7aHi", 0x55FF55, "note.pling", AlertSize.MEDIUM);
        trigger("b.y", true, "/say sold");
        String out = run("/chatalert");
        for (String shown : new String[] {"\"Phrase: hello\"", "\"Alert\"", "\"Message: \"Hi\"\"", "\"Size: MEDIUM   Sound: Pling\"",
                "rect 522,72 to 532,82 #FF55FF55", "\"Regex: b.y\"", "\"Trigger\"", "\"Sends: /say sold\"", "\"Remove Selected\" at 377,442 100x20 disabled"}) {
            assertTrue(shown, out.contains(shown));
        }
        // The removal below leaves only "hello", so this click selected the b.y entry; selecting
        // enables the button.
        assertTrue(run("click 400 100").contains("\"Remove Selected\" at 377,442 100x20 enabled"));
        // This click lands inside Remove Selected (377..476, 442..461); the saved file is checked
        // straight after, so removal saves at once.
        run("click 420 452");
        assertEquals(Arrays.asList(kept), ChatAlert.instance.alertConfig.alerts);
        String saved = savedConfig();
        assertTrue(saved.contains("hello") && !saved.contains("b.y"));
        run("click 530 452");
        assertNull(mc.field_71462_r);
        // Done closes the list without changing the file again.
        assertEquals(saved, savedConfig());
    }

    @Test
    public void doubleClickEditsEntryFilledFromItAndSavesInPlace() throws IOException {
        Alert first = add(ActionType.SHOW_ALERT, "one", false, "First", 0xFF5555, "None", AlertSize.LARGE);
        // The message is 41 characters, more than a text field's default 32, so seeing it whole
        // shows the editor raised the limit.
        add(ActionType.SHOW_ALERT, "two", true, "Second, longer than thirty-two characters", 0x55FF55, "random.orb", AlertSize.SMALL);
        // The first click selects the entry and the second, at the same point, opens it for
        // editing.
        String out = run("/chatalert", "click 400 100", "click 400 100");
        assertTrue(mc.field_71462_r instanceof GuiEditScreen);
        for (String shown : new String[] {"\"Edit Alert\"", "field \"two\"", "field \"Second, longer than thirty-two characters\"", "\"Size: SMALL\"", "\"Use as Regex: Yes\"",
                "\"Green\"", "\"Orb\"", "\"Save Changes\""}) {
            assertTrue(shown, out.contains(shown));
        }
        // Focuses the message field, deletes the final "s" with Backspace (14) and appends "!",
        // then saves.
        run("click 400 97", "key 14", "type !", "click 427 438");
        Alert saved = ChatAlert.instance.alertConfig.alerts.get(1);
        assertEquals(Arrays.asList("Second, longer than thirty-two character!", true, 0x55FF55, "random.orb", AlertSize.SMALL),
                Arrays.asList(saved.message, saved.isRegex, saved.color, saved.soundName, saved.size));
        // Saving replaces only the edited entry; the other keeps its identity and the count stays
        // 2.
        assertSame(first, ChatAlert.instance.alertConfig.alerts.get(0));
        assertEquals(2, ChatAlert.instance.alertConfig.alerts.size());
    }

    @Test
    public void editScreenCreatesAlertOnlyWithPatternAndMessage() throws IOException {
        // Save with a message but no pattern adds nothing.
        run("/chatalert", "click 350 428", "click 400 97", "type Hi", "click 427 438");
        // Now with a pattern but an empty message (both Backspaces remove "Hi"); Save still adds
        // nothing and the editor stays open.
        run("click 400 60", "type p", "click 400 97", "key 14", "key 14", "click 427 438");
        assertTrue(mc.field_71462_r instanceof GuiEditScreen);
        assertTrue(ChatAlert.instance.alertConfig.alerts.isEmpty());
        String out = run("click 400 97", "type Hi", "click 300 130", "click 500 130", "click 300 179", "click 300 219", "click 500 179", "click 500 219");
        // Choosing a sound previews it through the sound handler, whose printed line has a pitch
        // but no volume.
        assertTrue(out.contains("[sound] note.pling pitch 1.0"));
        run("click 427 438");
        Alert created = ChatAlert.instance.alertConfig.alerts.get(0);
        assertEquals(Arrays.asList(ActionType.SHOW_ALERT, "p", true, "Hi", 0xFFAA00, "note.pling", AlertSize.MEDIUM),
                Arrays.asList(created.action, created.pattern, created.isRegex, created.message, created.color, created.soundName, created.size));
        assertTrue(mc.field_71462_r instanceof GuiAlertsList);
        assertTrue(savedConfig().contains("note.pling"));
    }

    @Test
    public void soundListScrollsByWheelAndDrag() throws IOException {
        // With the list open, one wheel step down brings Pling into the first visible row at y
        // 195.
        assertTrue(run("/chatalert", "click 350 428", "click 500 179", "wheel -1").contains("text \"Pling\" at 442,195"));
        assertTrue(run("drag 582 205 582 240").contains("text \"Level Up\" at 442,195"));
        assertTrue(run("click 500 199").contains("[sound] random.levelup"));
        mc.field_71440_d = 560; // a short screen: the open list lies over Create and Cancel
        try {
            // At display height 560 the GUI is 280 high, so the New button sits at y 228 rather
            // than 428.
            run("/chatalert", "click 350 228", "click 400 60", "type p", "click 400 97", "type m", "click 500 179");
            // The click lands where the open list covers the buttons; it must pick Orb and keep
            // the editor open, not press the button underneath.
            assertTrue(run("click 500 240").contains("[sound] random.orb"));
            assertTrue(mc.field_71462_r instanceof GuiEditScreen);
        } finally {
            // Restores the 960 height the other tests' coordinates assume.
            mc.field_71440_d = 960;
        }
    }

    @Test
    public void cancelAndEscapeGoBackToList() throws IOException {
        run("/chatalert", "click 350 428", "click 427 462");
        assertTrue(mc.field_71462_r instanceof GuiAlertsList);
        // Key code 1 is Escape.
        run("click 500 428", "key 1");
        assertTrue(mc.field_71462_r instanceof GuiAlertsList);
        assertTrue(ChatAlert.instance.alertConfig.alerts.isEmpty());
    }

    @Test
    public void editScreenCreatesChatTrigger() throws IOException {
        run("/chatalert", "click 500 428", "click 400 60", "type gg", "click 400 97", "type /say gg", "click 427 130", "click 427 438");
        Alert created = ChatAlert.instance.alertConfig.alerts.get(0);
        assertEquals(Arrays.asList(ActionType.SEND_CHAT, "gg", true, "/say gg"),
                Arrays.asList(created.action, created.pattern, created.isRegex, created.message));
    }

    @Test
    public void phraseMatchesWholeWordsAndRegexAnywhereIgnoringCodesAndCase() throws IOException {
        trigger("cat", false, "phrase hit");
        trigger("dog+", true, "regex hit");
        // Phrases match whole words only, so "cat" inside "concatenate" does not fire.
        assertFalse(run("chat concatenate").contains("phrase hit"));
        // The colour code is stripped and case ignored before matching.
        assertTrue(run("chat the \u00a7cCAT sat").contains("[chat to server] phrase hit"));
        // A regex matches inside a word.
        assertTrue(run("chat hotdoggy").contains("[chat to server] regex hit"));
        // Main posts chat as type 0; this line comes as type 1 and must be ignored.
        assertFalse(capture(() -> MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent((byte) 1, () -> "cat"))).contains("hit"));
    }

    @Test
    public void firstMatchActsAndInvalidRegexIsSkipped() throws IOException {
        // The bad pattern prints an error and is skipped, and matching goes on with the next
        // alert.
        trigger("(", true, "bad");
        trigger("x", false, "first");
        trigger("x", false, "second");
        String out = run("chat x");
        assertTrue(out.contains("Invalid regex in config: ("));
        assertTrue(out.contains("[chat to server] first"));
        assertFalse(out.contains("second"));
    }

    @Test
    public void alertDrawsScaledColouredWithSoundFadesAndGoes() throws IOException, InterruptedException {
        add(ActionType.SHOW_ALERT, "quiet", false, "Hush", 0xFFFFFF, "None", AlertSize.MEDIUM);
        String out = run("chat quiet");
        // Each alert is centred on x 427: "Hush" is 4 characters at 6 pixels, 24 wide, times scale
        // 3 is 72, so it starts at 427 - 36 = 391. A "None" sound plays nothing.
        assertTrue(out.contains("text \"Hush\" at 391,120 scale 3.0") && !out.contains("[sound]"));
        add(ActionType.SHOW_ALERT, "look", false, "Look", 0x55FFFF, "random.orb", AlertSize.SMALL);
        out = run("chat look");
        // Alert sounds go through the player, whose line also carries the volume.
        assertTrue(out.contains("[sound] random.orb volume 1.0 pitch 1.0"));
        assertTrue(out.contains("text \"Look\" at 403,120 scale 2.0 #FF55FFFF"));
        // After 2.6 seconds the alert is fading, with an alpha below 0xFF; by 3.1 seconds it is
        // gone.
        Thread.sleep(2600);
        Matcher fading = Pattern.compile("text \"Look\" .* #(..)55FFFF").matcher(run(""));
        assertTrue(fading.find() && Integer.parseInt(fading.group(1), 16) < 0xFF);
        Thread.sleep(500);
        assertFalse(run("").contains("Look"));
    }

    @Test
    public void triggerSendsItsMessage() throws IOException {
        trigger("hi", false, "/say hello");
        assertTrue(run("chat hi all").contains("[chat to server] /say hello"));
    }
}
