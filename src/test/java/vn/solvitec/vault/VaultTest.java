/*
 * Runs the plugin end to end through the stub server's console host. Each run feeds a script to
 * Server.main, which enables the plugin, executes the lines and disables it, and the captured
 * output is then searched for expected fragments. The @TempDir folder serves as the world
 * container for a whole test, so a later run sees what an earlier one left on disk.
 */
package vn.solvitec.vault;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VaultTest {

    @TempDir
    Path dir;

    static InputStream lines(String lines) {
        // Turns "; " into line breaks, so "join P1; P1 /pv 1" becomes two console lines.
        return new ByteArrayInputStream(lines.replace("; ", "\n").getBytes());
    }

    // Runs the host; checks that it printed each part
    void run(InputStream input, String... parts) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(input);
        System.setOut(new PrintStream(printed));
        Server.main(new String[] {dir.toString()});
        System.setOut(out);
        // This is a plain substring check, so one part can span several lines, as "enabled!\nP1
        // opens" does.
        for (String part : parts) assertTrue(printed.toString().contains(part), printed + "lacks " + part);
    }

    @Test
    void startsAndSavesOpenVaultsAtStop() throws Exception {
        // End of input ends the host just as stop does, so onDisable runs. The second run finding
        // DIAMOND x3 shows that the open vault was saved at that point.
        run(lines("join P1; P1 /pv 1; P1 put 0 DIAMOND 3"), "enabled!\nP1 opens \"Vault #1 - P1\", 54 slots:\n", "disabled!");
        run(lines("join P1; P1 /pv 1"), "0=DIAMOND x3");
    }

    @Test
    void convertsPlayerVaults() throws Exception {
        run(lines("join P2; P2 /pvconvert PlayerVaults; console /pvconvert X; console /pvconvert PlayerVaults"), "P2 <- §cYou", "Unsupported", "not found");
        Path old = Files.createDirectories(dir.resolve("plugins/PlayerVaults/vaults"));
        Files.createFile(old.resolve("a.yml"));
        Files.createFile(old.resolve("b.txt"));
        run(lines("console /pvconvert PlayerVaults"), "converted 1 vaults");
    }

    @Test
    void opensVaultsWithinLimitsAndRefusesBlockedItems() throws Exception {
        // P1 gets 9-slot vaults from playervaults.size.1, yet Op sees P1's vault 2 as 54 slots,
        // because /pv sizes the vault by the viewer.
        run(lines("join P1 playervaults.amount.2 playervaults.size.1; join Op playervaults.admin playervaults.bypassblockeditems; join P2; "
                + "P1 /pv 2; P1 put 0 BEDROCK; P1 drag BEDROCK; P1 drag DIRT; P1 key 1 BEDROCK; Op /pv P1 2; P1 /pv 3; P1 close; P2 /pv P1 2; "
                + "Op /pv P1 2; Op put 10 BEDROCK; Op close; P1 /pv 2; P1 close; Op /pv P1 2"), "9 slots:\nP1 <- §cYou can't put that item in a vault.\nP1 <- §cYou can't",
                "Op <- §cThis vault is already", "P1 <- §cYou don't have permission to open", "P2 <- §cYou", "54 slots: 0=DIRT x1\n", "0=DIRT x1 10=BEDROCK x1");
    }

    @Test
    void deletesVaults() throws Exception {
        run(lines("join P1 playervaults.amount.2; join P2; P1 /pv 2; P1 put 0 DIRT; P1 /pv 1; P1 put 0 STONE; "
                + "P1 /pvdel 1; P1 /pv 1; P1 /pv 2; P2 /pvdel P1 2; console /pvdel P1 2; P1 /pv 2"),
                "deleted.\nP1 opens \"Vault #1 - P1\", 54 slots:\n", "0=DIRT x1\nP2 <- §cYou", "deleted.\nP1 opens \"Vault #2 - P1\", 54 slots:\n");
    }

    @Test
    void bindsSignsToVaults() throws Exception {
        // The silences count too. Nothing is printed between P2's message ending in "sign." and P1
        // creating sign C, nor between "#2." and the rejoined P1's refusal.
        run(lines("join P1 playervaults.signs.set playervaults.signs.use playervaults.admin; join P2; P1 sign A x; P1 /pvsign 1 P2; P1 left A; "
                + "P1 right A; P2 right A; P2 sign B [Vault]|1; P1 right B; P1 sign C [vault]|1; P1 right C; P1 /pvsign 2; P1 quit; join P1; P1 left A; P1 /pvsign 1"),
                "bound!\nP1 opens \"Vault #1 - P2\"", "P2 <- §cYou don't have permission to open", "sign.\nP1 <- §aVault sign created!\nP1 opens \"Vault #1 - P1\"", "#2.\nP1 <- §cYou");
    }

    @Test
    void reloadsTheConfig() throws Exception {
        // Its first read rewrites config.yml and reports end of stream. The trailing \n above lets
        // readLine return the put line without reading further, so the edit lands after that put
        // and before /pvreload.
        InputStream edit = new InputStream() {
            public int read() throws IOException {
                Files.writeString(dir.resolve("plugins/SolvitecVault/config.yml"), "default-size: 1\nblocked-items: [DIRT]\nmessages: {blocked-item: Nope}");
                return -1;
            }
        };
        // P1's own /pvreload is refused, so put 1 still passes. After the console reload, put 2
        // gets Nope, and the reopened vault has 9 slots.
        run(new SequenceInputStream(new SequenceInputStream(lines("join P1; P1 /pv 1; P1 put 0 DIRT\n"), edit),
                lines("P1 /pvreload; P1 put 1 DIRT; console /pvreload; P1 put 2 DIRT; P1 close; P1 /pv 1")), "P1 <- §cYou", "reloaded.\nP1 <- Nope", "9 slots: 0=DIRT x1 1=DIRT x1\n");
    }

    @Test
    void fillsPlaceholders() throws Exception {
        // The hook returns null for nope, so that placeholder stays as written.
        run(lines("join P1 playervaults.amount.3 playervaults.size.2; P1 text %solvitecvault_max_vaults% %solvitecvault_size% %solvitecvault_nope%"),
                "P1 <- 3 2 %solvitecvault_nope%");
    }
}
