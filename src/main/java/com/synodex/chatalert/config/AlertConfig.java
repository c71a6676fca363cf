/*
 * Keeps the alert list in a pretty-printed JSON file at ./config/chatalert.json, wrapped in a
 * ConfigData object under the key "alerts". loadConfig replaces the public alerts list with the
 * parsed entries, drops null entries and fills in a default action and size. If the file does not
 * exist it writes the current list instead. Read or write errors are printed to stderr and leave
 * the in-memory list as it was.
 */
package com.synodex.chatalert.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlertConfig {

    /**
     * The path is relative, so it resolves against the process working directory.
     */
    private static final File configFile = new File("./config/chatalert.json");
    private static final Gson GSON = new GsonBuilder()
        .setPrettyPrinting()
        .excludeFieldsWithoutExposeAnnotation()
        .create();

    /**
     * This list is shared and read live by callers; loadConfig swaps in a new list object rather
     * than filling this one.
     */
    public List<Alert> alerts = new ArrayList<>();

    public void loadConfig() {
        FileReader reader = null;
        try {
            if (configFile.exists()) {
                reader = new FileReader(configFile);
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                // An empty file parses to null data, and a file with no alerts key leaves the
                // current list untouched.
                if (data != null && data.alerts != null) {
                    data.alerts.removeAll(Collections.singleton(null)); // a stray comma in the list reads as a null entry
                    this.alerts = data.alerts;

                    // Entries that lack an action or size get SHOW_ALERT and LARGE, so later code
                    // can rely on both being set.
                    for (Alert alert : this.alerts) {
                        if (alert.action == null) {
                            alert.action = ActionType.SHOW_ALERT;
                        }
                        
                        if (alert.size == null) {
                            alert.size = AlertSize.LARGE;
                        }
                    }
                }
            } else {
                // On first run this writes the current list, which is empty unless something
                // filled it before loading.
                saveConfig();
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("Error loading Chat Alert config!");
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveConfig() {
        FileWriter writer = null;
        try {
            writer = new FileWriter(configFile);
            ConfigData data = new ConfigData();
            data.alerts = this.alerts;
            GSON.toJson(data, writer);
        } catch (IOException e) {
            System.err.println("Error saving Chat Alert config!");
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private static class ConfigData {
        @Expose
        List<Alert> alerts;
    }
}
