// Stand-in for Minecraft 1.8.9's ResourceLocation (the game can't be had here): a resource's name.
package net.minecraft.util;

public class ResourceLocation {

    private final String name;

    public ResourceLocation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
