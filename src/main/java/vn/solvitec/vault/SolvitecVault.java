/*
 * Plugin entry point: on enable it writes the default config if none exists, builds the single
 * VaultManager that every command and listener reaches through getVaultManager, binds five command
 * executors and two event listeners, and registers a placeholder expansion only when that plugin
 * is loaded. On disable it saves and closes the vaults players still have open.
 */
package vn.solvitec.vault;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import vn.solvitec.vault.commands.PvCommand;
import vn.solvitec.vault.commands.PvConvertCommand;
import vn.solvitec.vault.commands.PvDelCommand;
import vn.solvitec.vault.commands.PvReloadCommand;
import vn.solvitec.vault.commands.PvSignCommand;
import vn.solvitec.vault.hooks.PlaceholderAPIHook;
import vn.solvitec.vault.listeners.InventoryListener;
import vn.solvitec.vault.listeners.SignListener;

public class SolvitecVault extends JavaPlugin {

    /**
     * Set in onEnable, so getInstance returns null before the plugin has been enabled.
     */
    private static SolvitecVault instance;
    private VaultManager vaultManager;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        // Built before the executors and listeners below, because each one receives this plugin
        // and calls getVaultManager on it.
        vaultManager = new VaultManager(this);

        // Đăng ký lệnh
        getCommand("pv").setExecutor(new PvCommand(this));
        getCommand("pvdel").setExecutor(new PvDelCommand(this));
        getCommand("pvsign").setExecutor(new PvSignCommand(this));
        getCommand("pvreload").setExecutor(new PvReloadCommand(this));
        getCommand("pvconvert").setExecutor(new PvConvertCommand(this));
        
        // Đăng ký sự kiện
        getServer().getPluginManager().registerEvents(new InventoryListener(this), this);
        getServer().getPluginManager().registerEvents(new SignListener(this), this);

        getLogger().info("SolvitecVault by Alex Example has been enabled!");

        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new PlaceholderAPIHook(this).register();
        }
    }

    @Override
    public void onDisable() {
        // Null when onEnable stopped before the manager was created; the check keeps shutdown from
        // throwing in that case.
        if (vaultManager != null) {
            vaultManager.closeAllActiveVaults();
        }
        getLogger().info("SolvitecVault has been disabled!");
    }

    public static SolvitecVault getInstance() {
        return instance;
    }

    public VaultManager getVaultManager() {
        return vaultManager;
    }
}
