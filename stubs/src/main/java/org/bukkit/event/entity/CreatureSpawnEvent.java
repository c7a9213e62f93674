// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

    /**
     * Bukkit's SpawnReason has many more values.
     */
    public enum SpawnReason { NATURAL, SPAWNER, COMMAND }

    private final SpawnReason spawnReason;
    public CreatureSpawnEvent(SpawnReason spawnReason) { this.spawnReason = spawnReason; }
    public SpawnReason getSpawnReason() { return spawnReason; }
}
