// Stand-in for Minecraft 1.8.9's CommandBase (the game can't be had here).
package net.minecraft.command;

public abstract class CommandBase implements ICommand {
}
