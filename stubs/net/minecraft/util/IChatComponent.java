// Stand-in for Minecraft 1.8.9's chat component (the game can't be had here): a chat line's text.
package net.minecraft.util;

public interface IChatComponent {

    String func_150260_c();
}
