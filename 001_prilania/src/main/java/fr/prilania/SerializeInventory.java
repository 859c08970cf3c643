package fr.prilania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class SerializeInventory {

	/**
	 * This writes the inventory's size, then every slot's item (null for an empty slot), and
	 * returns the bytes as one base64 string, the form stored under "<sender>.dons".
	 */
	public static String toBase64(Inventory inventory) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes);
			out.writeInt(inventory.getSize());
			for (int i = 0; i < inventory.getSize(); i++) {
				out.writeObject(inventory.getItem(i));
			}
			// Closing flushes the object stream's buffer, so it must come before toByteArray or
			// the bytes would be cut short.
			out.close();
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException("Unable to save the donation.", e);
		}
	}

	/**
	 * This rebuilds an inventory of the stored size holding the stored items. Its title is
	 * "§3Donations", the title of a received gift that DonsListener looks for.
	 */
	public static Inventory fromBase64(String data) throws IOException {
		// Input that is not valid base64 throws IllegalArgumentException here, not the declared
		// IOException.
		BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)));
		// The size is read first, as toBase64 wrote it, and then exactly that many objects.
		Inventory inventory = Bukkit.createInventory(null, in.readInt(), "§3Donations");
		try {
			for (int i = 0; i < inventory.getSize(); i++) {
				inventory.setItem(i, (ItemStack) in.readObject());
			}
		} catch (ClassNotFoundException e) {
			throw new IOException("Unable to read the donation.", e);
		}
		in.close();
		return inventory;
	}
}
