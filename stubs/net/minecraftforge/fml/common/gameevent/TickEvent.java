// Stand-in for Forge's TickEvent (Forge can't be had here): ClientTickEvent is posted on the event bus every client tick.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {

    public static class ClientTickEvent extends TickEvent {
    }
}
