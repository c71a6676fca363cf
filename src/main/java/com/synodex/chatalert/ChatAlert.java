/*
 * Client-only Forge mod for Minecraft 1.8.9 that watches incoming chat and reacts to configured
 * patterns. Init registers AlertCommand with the client command handler. Post-init builds and
 * loads the AlertConfig, then puts the chat listener and the overlay renderer on the Forge event
 * bus.
 */
package com.synodex.chatalert;

import com.synodex.chatalert.command.AlertCommand;
import com.synodex.chatalert.config.AlertConfig;
import com.synodex.chatalert.feature.AlertHandler;
import com.synodex.chatalert.feature.ChatListener;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

@Mod(modid = ChatAlert.MODID, name = ChatAlert.NAME, version = ChatAlert.VERSION, clientSideOnly = true, acceptedMinecraftVersions = "[1.8.9]")
public class ChatAlert {

    public static final String MODID = "chatalert";
    public static final String NAME = "Chat Alert";
    public static final String VERSION = "1.0.0";

    /**
     * Filled in by Forge; ChatListener reaches the loaded config through this instance.
     */
    @Mod.Instance(MODID)
    public static ChatAlert instance;

    public AlertConfig alertConfig;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ClientCommandHandler.instance.func_71560_a(new AlertCommand());
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        alertConfig = new AlertConfig();
        // The config is loaded before the listeners are registered because ChatListener reads
        // ChatAlert.instance.alertConfig on every chat event.
        alertConfig.loadConfig();
        
        MinecraftForge.EVENT_BUS.register(new ChatListener());
        MinecraftForge.EVENT_BUS.register(new AlertHandler());
    }
}
