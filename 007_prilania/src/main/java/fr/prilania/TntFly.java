package fr.prilania;

import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

public class TntFly implements Listener {
    /**
     * Only primed TNT counts: a creeper's blast names the creeper as damager and still hurts.
     */
    @EventHandler
    public void onTnt(EntityDamageByEntityEvent e) {
        // A player hit by a primed TNT's explosion takes no damage and is thrown up with the lift of the slime pad.
        if (e.getDamager() instanceof TNTPrimed && e.getEntity() instanceof Player) {
            e.setCancelled(true);
            e.getEntity().setVelocity(new Vector(0, 2, 0));
        }
    }
}
