package fr.prilania;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class SlimePad implements Listener {
    @EventHandler(priority = EventPriority.MONITOR)//this listener will be executed very late
    public void onSlime(PlayerMoveEvent e){
        Player p= e.getPlayer();//get the player who is involve in the event

        // Uses the block under the "from" location, so the launch fires on any move that starts on
        // slime, including turning the head in place.
        if (e.getFrom().getBlock().getRelative(BlockFace.DOWN).getType() ==Material.SLIME_BLOCK ){//check if the block under the player they feet are a slime block
            // Horizontal push is the look direction scaled by 6, so looking straight ahead north
            // gives x 0, z -6. Vertical speed is always 2, whatever the pitch.
            p.setVelocity(new Vector(p.getLocation().getDirection().multiply(6).getX(),2,p.getLocation().getDirection().multiply(6).getZ()));//put velocity to the player
        }
    }
}
