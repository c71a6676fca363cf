// Stand-in for Forge's FMLPostInitializationEvent (Forge can't be had here).
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
