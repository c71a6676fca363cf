// Stand-in for Minecraft 1.8.9's ICommandSender (the game can't be had here): who runs a command.
package net.minecraft.command;

public interface ICommandSender {
}
