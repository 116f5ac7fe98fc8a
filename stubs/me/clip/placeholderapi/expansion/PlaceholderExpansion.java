// PlaceholderAPI stand-in.
package me.clip.placeholderapi.expansion;

import java.util.*;
import java.util.regex.*;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public static final List<PlaceholderExpansion> registered = new ArrayList<>();

    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();
    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean register() { return registered.add(this); }

    /**
     * This stub expands placeholders here; in PlaceholderAPI that is done by
     * PlaceholderAPI.setPlaceholders, not by a method of this class.
     */
    public static String setPlaceholders(Player player, String text) {
        for (PlaceholderExpansion expansion : registered) {
            text = Pattern.compile("%" + expansion.getIdentifier() + "_([^%]+)%").matcher(text).replaceAll(match ->
                    Matcher.quoteReplacement(Objects.requireNonNullElse(expansion.onPlaceholderRequest(player, match.group(1)), match.group())));
        }
        return text;
    }
}
