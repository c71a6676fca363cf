// Stand-in for Forge's ClientCommandHandler (Forge can't be had here): runs a registered client command from a typed line.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler {

    public static final ClientCommandHandler instance = new ClientCommandHandler();
    private final Map<String, ICommand> commands = new HashMap<>();

    public void func_71560_a(ICommand command) {
        this.commands.put(command.func_71517_b(), command);
    }

    /** Runs "/name args"; 0 when no client command has that name. */
    public int func_71556_a(ICommandSender sender, String line) {
        String[] words = line.substring(line.startsWith("/") ? 1 : 0).split(" ");
        ICommand command = this.commands.get(words[0]);
        if (command == null) return 0;
        if (command.func_71519_b(sender)) {
            command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("You do not have permission to use this command.");
        }
        return 1;
    }
}
