// Stand-in for the game client: one item in an inventory slot.
package net.runelite.api;

import net.unethicalite.api.Game;

public class Item {
    private final int id;

    public Item(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void useOn(NPC npc) {
        Game.act("use item " + id + " on " + npc.getName());
    }
}
