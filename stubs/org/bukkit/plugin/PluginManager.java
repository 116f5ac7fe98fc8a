// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;

public record PluginManager(Map<String, Plugin> plugins, List<Listener> listeners) {

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public Plugin getPlugin(String name) { return plugins.get(name); }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception is rethrown here; Bukkit logs it and goes on to the
                    // other handlers.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }
}
