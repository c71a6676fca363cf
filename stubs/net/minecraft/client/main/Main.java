// Stand-in for the Minecraft 1.8.9 client with Forge (the game can't be had here): loads Chat Alert as Forge does,
// then reads a line at a time from standard input; after each line, one client tick and one frame, printed.
package net.minecraft.client.main;

import com.synodex.chatalert.ChatAlert;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {

    private static final Minecraft mc = Minecraft.func_71410_x();
    private static int mouseX, mouseY;

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            handle(line);
        }
    }

    /** Loads the mod as Forge does: config/ made, the instance set, init then postInit. */
    public static void start() {
        new File("config").mkdirs();
        ChatAlert.instance = new ChatAlert();
        ChatAlert.instance.init(new FMLInitializationEvent());
        ChatAlert.instance.postInit(new FMLPostInitializationEvent());
    }

    /**
     * One input line: "/..." typed in chat, "chat TEXT" from the server, or input to the open screen in GUI coordinates:
     * "click X Y", "drag X1 Y1 X2 Y2", "wheel N", "type TEXT", "key CODE". Then a tick and a frame.
     */
    public static void handle(String line) throws IOException {
        String[] w = line.split(" ");
        if (line.startsWith("/")) {
            if (ClientCommandHandler.instance.func_71556_a(mc.field_71439_g, line) == 0) mc.field_71439_g.func_71165_d(line);
            mc.func_147108_a(null);
        } else if (w[0].equals("chat")) {
            String text = line.substring(Math.min(5, line.length()));
            MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent((byte) 0, () -> text));
        } else if (mc.field_71462_r == null) {
            System.out.println("no screen is open for: " + line);
        } else if (w[0].equals("click") || w[0].equals("drag")) {
            int last = w.length - 2;
            mouse(Integer.parseInt(w[1]), Integer.parseInt(w[2]), 0, true, 0);
            if (w[0].equals("drag")) mouse(Integer.parseInt(w[last]), Integer.parseInt(w[last + 1]), -1, false, 0);
            mouse(Integer.parseInt(w[last]), Integer.parseInt(w[last + 1]), 0, false, 0);
        } else if (w[0].equals("wheel")) {
            mouse(mouseX, mouseY, -1, false, Integer.parseInt(w[1]));
        } else if (w[0].equals("type")) {
            for (char c : line.substring(5).toCharArray()) key(c, 0);
        } else if (w[0].equals("key")) {
            key('\0', Integer.parseInt(w[1]));
        } else {
            System.out.println("unknown input: " + line);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        if (mc.field_71462_r != null) {
            System.out.println("== frame: " + mc.field_71462_r.getClass().getSimpleName() + " ==");
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
        } else {
            System.out.println("== frame: HUD ==");
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.TEXT));
        }
    }

    private static void mouse(int x, int y, int button, boolean pressed, int wheel) throws IOException {
        GuiScreen screen = mc.field_71462_r;
        if (screen == null) return;
        mouseX = x;
        mouseY = y;
        int scale = mc.field_71443_c / screen.field_146294_l;
        Mouse.setEvent(x * scale, mc.field_71440_d - y * scale - 1, button, pressed, wheel);
        screen.func_146274_d();
    }

    private static void key(char c, int code) throws IOException {
        if (mc.field_71462_r == null) return;
        Keyboard.setEvent(c, code);
        mc.field_71462_r.func_146282_l();
    }
}
