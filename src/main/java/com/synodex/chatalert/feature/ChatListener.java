/*
 * Checks each incoming chat line against the configured alerts and runs the action of the first
 * one that matches. The line and every pattern are lowercased, so matching ignores case. Regex
 * rules are searched anywhere in the line. Plain rules must match as a whole phrase between word
 * boundaries. A match either sends the rule's message as chat or hands the rule to AlertHandler
 * and plays its sound.
 */
package com.synodex.chatalert.feature;

import com.synodex.chatalert.ChatAlert;
import com.synodex.chatalert.config.ActionType;
import com.synodex.chatalert.config.Alert;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.util.StringUtils;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChatListener {

    @SubscribeEvent
    public void onChatReceived(ClientChatReceivedEvent event) {
        // Only events whose type is 0 are handled.
        if (event.type != 0 || event.message == null) return;

        String cleanMessage = StringUtils.func_76338_a(event.message.func_150260_c()).toLowerCase();

        for (Alert alert : ChatAlert.instance.alertConfig.alerts) {
            if (alert.pattern == null || alert.pattern.isEmpty()) continue;

            boolean matchFound = false;

            if (alert.isRegex) {
                try {
                    // Compiled again for every message; a bad regex is logged and counts as no
                    // match, so later rules are still tried.
                    Pattern compiledPattern = Pattern.compile(alert.pattern.toLowerCase());
                    Matcher matcher = compiledPattern.matcher(cleanMessage);
                    if (matcher.find()) {
                        matchFound = true;
                    }
                } catch (Exception e) {
                    System.err.println("[Chat Alert] Invalid regex in config: " + alert.pattern + " - Error: " + e.getMessage());
                }
            } else {
                String userPatternLower = alert.pattern.toLowerCase();
                // Pattern.quote makes the phrase literal, and \b needs a word boundary on each
                // side, so "hi" matches "hi there" but not "this".
                String exactWordPattern = "\\b" + Pattern.quote(userPatternLower) + "\\b";
                
                try {
                    Pattern compiledExactWordPattern = Pattern.compile(exactWordPattern);
                    Matcher matcher = compiledExactWordPattern.matcher(cleanMessage);
                    if (matcher.find()) {
                        matchFound = true;
                    }
                } catch (Exception e) {
                     System.err.println("[Chat Alert] Error compiling exact phrase pattern: " + alert.pattern + " - Error: " + e.getMessage());
                }
            }

            if (matchFound) {
                // A rule with no action behaves as SHOW_ALERT.
                ActionType currentAction = alert.action != null ? alert.action : ActionType.SHOW_ALERT;
                
                if (currentAction == ActionType.SEND_CHAT) {
                    Minecraft.func_71410_x().field_71439_g.func_71165_d(alert.message);
                } else {
                    AlertHandler.showAlert(alert);

                    // Sound is played only for on-screen alerts, and is skipped when the name is
                    // empty or "None" in any case.
                    if (alert.soundName != null && !alert.soundName.isEmpty() && !alert.soundName.equalsIgnoreCase("None")) {
                        Minecraft.func_71410_x().field_71439_g.func_85030_a(alert.soundName, 1.0F, 1.0F);
                    }
                }

                // Only the first matching rule acts, so the order of the alerts list sets
                // priority.
                break;
            }
        }
    }
}
