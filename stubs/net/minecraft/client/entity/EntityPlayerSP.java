// Stand-in for Minecraft 1.8.9's client player (the game can't be had here): prints what it sends and plays.
package net.minecraft.client.entity;

import net.minecraft.command.ICommandSender;

public class EntityPlayerSP implements ICommandSender {

    /**
     * Prints instead of sending to the server.
     */
    public void func_71165_d(String message) {
        System.out.println("[chat to server] " + message);
    }

    public void func_85030_a(String name, float volume, float pitch) {
        System.out.println("[sound] " + name + " volume " + volume + " pitch " + pitch);
    }
}
