/*
 * Client command tied to the mod id that opens the alerts list one tick late: running it only
 * registers this object on the Forge event bus, and the next client tick unregisters it and opens
 * a new GuiAlertsList.
 */
package com.synodex.chatalert.command;

import com.synodex.chatalert.ChatAlert;
import com.synodex.chatalert.gui.GuiAlertsList;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AlertCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return ChatAlert.MODID;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/" + ChatAlert.MODID;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The chat screen closes right after a command runs, so the list opens on the next tick
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Returning true lets any sender run the command, with no permission check.
        return true;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Unregistering first means each run opens the screen once, not again on every later tick.
        MinecraftForge.EVENT_BUS.unregister(this);
        Minecraft.func_71410_x().func_147108_a(new GuiAlertsList());
    }
}
