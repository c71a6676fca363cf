// Stand-in for Forge's RenderGameOverlayEvent (Forge can't be had here): posted as the HUD is drawn.
package net.minecraftforge.client.event;

public class RenderGameOverlayEvent {

    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public enum ElementType {
        /**
         * Only TEXT; Forge has many more.
         */
        TEXT
    }

    public static class Post extends RenderGameOverlayEvent {

        public Post(ElementType type) {
            super(type);
        }
    }
}
