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
        for (String part : parts) assertTrue(printed.toString().contains(part), printed + "lacks " + part);
    }

    @Test
    void startsAndSavesOpenVaultsAtStop() throws Exception {
        run(lines("join Ann; Ann /pv 1; Ann put 0 DIAMOND 3"), "enabled!\nAnn opens \"Vault #1 - Ann\", 54 slots:\n", "disabled!");
        run(lines("join Ann; Ann /pv 1"), "0=DIAMOND x3");
    }

    @Test
    void convertsPlayerVaults() throws Exception {
        run(lines("join Bob; Bob /pvconvert PlayerVaults; console /pvconvert X; console /pvconvert PlayerVaults"), "Bob <- §cYou", "Unsupported", "not found");
        Path old = Files.createDirectories(dir.resolve("plugins/PlayerVaults/vaults"));
        Files.createFile(old.resolve("a.yml"));
        Files.createFile(old.resolve("b.txt"));
        run(lines("console /pvconvert PlayerVaults"), "converted 1 vaults");
    }

    @Test
    void opensVaultsWithinLimitsAndRefusesBlockedItems() throws Exception {
        run(lines("join Ann playervaults.amount.2 playervaults.size.1; join Al playervaults.admin playervaults.bypassblockeditems; join Bob; "
                + "Ann /pv 2; Ann put 0 BEDROCK; Ann drag BEDROCK; Ann drag DIRT; Al /pv Ann 2; Ann /pv 3; Ann close; Bob /pv Ann 2; "
                + "Al /pv Ann 2; Al put 1 BEDROCK; Al close; Ann /pv 2"), "9 slots:\nAnn <- §cYou can't put that item in a vault.\nAnn <- §cYou can't",
                "Al <- §cThis vault is already", "Ann <- §cYou don't have permission to open", "Bob <- §cYou", "54 slots: 0=DIRT x1\n", "0=DIRT x1 1=BEDROCK x1");
    }

    @Test
    void deletesVaults() throws Exception {
        run(lines("join Ann playervaults.amount.2; join Bob; Ann /pv 2; Ann put 0 DIRT; Ann /pv 1; Ann put 0 STONE; "
                + "Ann /pvdel 1; Ann /pv 1; Ann /pv 2; Bob /pvdel Ann 2; console /pvdel Ann 2; Ann /pv 2"),
                "deleted.\nAnn opens \"Vault #1 - Ann\", 54 slots:\n", "0=DIRT x1\nBob <- §cYou", "deleted.\nAnn opens \"Vault #2 - Ann\", 54 slots:\n");
    }

    @Test
    void bindsSignsToVaults() throws Exception {
        run(lines("join Ann playervaults.signs.set playervaults.signs.use playervaults.admin; join Bob; Ann sign A x; Ann /pvsign 1 Bob; Ann left A; "
                + "Ann right A; Bob right A; Bob sign B [Vault]|1; Ann right B; Ann sign C [vault]|1; Ann right C; Ann /pvsign 2; Ann quit; join Ann; Ann left A; Ann /pvsign 1"),
                "bound!\nAnn opens \"Vault #1 - Bob\"", "Bob <- §cYou don't have permission to open", "sign.\nAnn <- §aVault sign created!\nAnn opens \"Vault #1 - Ann\"", "#2.\nAnn <- §cYou");
    }

    @Test
    void reloadsTheConfig() throws Exception {
        InputStream edit = new InputStream() {
            public int read() throws IOException {
                Files.writeString(dir.resolve("plugins/SolvitecVault/config.yml"), "default-size: 1\nblocked-items: [DIRT]\nmessages: {blocked-item: Nope}");
                return -1;
            }
        };
        run(new SequenceInputStream(new SequenceInputStream(lines("join Ann; Ann /pv 1; Ann put 0 DIRT\n"), edit),
                lines("Ann /pvreload; Ann put 1 DIRT; console /pvreload; Ann put 2 DIRT; Ann close; Ann /pv 1")), "Ann <- §cYou", "reloaded.\nAnn <- Nope", "9 slots: 0=DIRT x1 1=DIRT x1\n");
    }

    @Test
    void fillsPlaceholders() throws Exception {
        run(lines("join Ann playervaults.amount.3 playervaults.size.2; Ann text %solvitecvault_max_vaults% %solvitecvault_size% %solvitecvault_nope%"),
                "Ann <- 3 2 %solvitecvault_nope%");
    }
}
