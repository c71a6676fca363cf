// Stand-in for Minecraft 1.8.9's SoundHandler (the game can't be had here): prints each sound played.
package net.minecraft.client.audio;

public class SoundHandler {

    /**
     * Prints instead of playing the sound.
     */
    public void func_147682_a(PositionedSoundRecord sound) {
        System.out.println("[sound] " + sound.location + " pitch " + sound.pitch);
    }
}
