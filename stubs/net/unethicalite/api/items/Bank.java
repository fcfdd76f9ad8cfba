// Stand-in for the game client: the bank, which moves items to and from the inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.Game;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Game.state.bankOpen;
    }

    /**
     * These calls change bank and inventory state at once; in the game client it changes only
     * after the server answers, ticks later.
     */
    public static void open() {
        Game.act("open bank");
        Game.state.bankOpen = true;
    }

    public static void close() {
        Game.act("close bank");
        Game.state.bankOpen = false;
    }

    public static void depositAll(int... ids) {
        Game.act("deposit all " + Arrays.toString(ids));
        List<Item> inventory = Game.state.inventory;
        for (Item item : List.copyOf(inventory)) {
            if (Inventory.isAny(item, ids)) {
                inventory.remove(item);
                Game.state.bank.merge(item.getId(), 1, Integer::sum);
            }
        }
    }

    public static void withdrawAll(int id, WithdrawMode mode) {
        Game.act("withdraw all " + id);
        int amount = Math.min(Game.state.bank.getOrDefault(id, 0), Inventory.SIZE - Game.state.inventory.size());
        Game.state.bank.merge(id, -amount, Integer::sum);
        for (int i = 0; i < amount; i++) {
            Game.state.inventory.add(new Item(id));
        }
    }
}
