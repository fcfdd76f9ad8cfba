/*
 * Settings stored under the group squireplanker; each getter gives its default unless a value is
 * stored under its keyName.
 */
package gg.normetro.construction;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireplanker")
public interface SquirePlankerConfig extends Config {
    @ConfigItem(keyName = "plank", name = "Plank", description = "The logs to turn into planks")
    default Plank plank() {
        // Stored values name the constant exactly, as in the tests' "plank=OAK".
        return Plank.MAHOGANY;
    }

    /**
     * The tests show that in iron mode with no bank object the banking task gives up and the
     * Camelot teleport acts, and that with spell also set no task acts.
     */
    @ConfigItem(keyName = "ironMode", name = "Iron mode", description = "Use a bank object and a house object to teleport")
    default boolean ironMode() {
        return false;
    }

    /**
     * With this set, holding logs gets Plank Make cast on the first log; when the spell can't be
     * cast nothing is done, though that task still reports as current.
     */
    @ConfigItem(keyName = "spell", name = "Plank Make", description = "Cast Plank Make instead of using the servant")
    default boolean spell() {
        return false;
    }

    /**
     * The tests count 5 quiet ticks after the teleport by default and 15 with this on.
     */
    @ConfigItem(keyName = "slowmode", name = "Slow mode", description = "Wait 15 ticks, not 5, after the Camelot teleport")
    default boolean slowmode() {
        return false;
    }
}
