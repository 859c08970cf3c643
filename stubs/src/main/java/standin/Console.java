// Stand-in for the server's console: a command sender that is no player and, like a server's console, holds every permission.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Console implements CommandSender {
	public final List<String> messages = new ArrayList<String>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
