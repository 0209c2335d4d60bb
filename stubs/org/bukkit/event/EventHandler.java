// Paper API stand-in.
package org.bukkit.event;

public @interface EventHandler {
    /**
     * No default here, unlike Bukkit's NORMAL.
     */
    EventPriority priority();
}
