// Stand-in for Forge's @Mod (Forge can't be had here).
package net.minecraftforge.fml.common;

public @interface Mod {

    String modid();

    String name();

    String version();

    boolean clientSideOnly();

    String acceptedMinecraftVersions();

    @interface Instance {

        String value();
    }

    @interface EventHandler {
    }
}
