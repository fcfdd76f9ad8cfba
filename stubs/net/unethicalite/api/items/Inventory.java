// Stand-in for the game client: the player's 28-slot inventory, an item a slot.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.Item;
import net.unethicalite.api.Game;

public class Inventory {
    public static final int SIZE = 28;

    /**
     * Removing an item here shifts later items forward; the game leaves its slot empty.
     */
    public static Item getFirst(int... ids) {
        return Game.state.inventory.stream().filter(item -> isAny(item, ids)).findFirst().orElse(null);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static int getCount(int... ids) {
        return (int) Game.state.inventory.stream().filter(item -> isAny(item, ids)).count();
    }

    static boolean isAny(Item item, int... ids) {
        return Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }
}
