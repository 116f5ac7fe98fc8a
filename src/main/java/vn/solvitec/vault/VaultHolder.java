/*
 * Marks an inventory as a player vault and records which owner and vault number it belongs to.
 * VaultManager and the listeners recognise vault inventories with an instanceof check on this
 * holder, then read these two values to know which file entry to save.
 */
package vn.solvitec.vault;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class VaultHolder implements InventoryHolder {

    private final UUID ownerUUID;
    private final int vaultNumber;

    public VaultHolder(UUID ownerUUID, int vaultNumber) {
        this.ownerUUID = ownerUUID;
        this.vaultNumber = vaultNumber;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public int getVaultNumber() {
        return vaultNumber;
    }

    @Override
    public Inventory getInventory() {
        return null; // Not used directly here, as dynamic inventories are open by players
    }
}
