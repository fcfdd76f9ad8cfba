// Stand-in for the game client: casts spells.
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.unethicalite.api.Game;

public class Magic {
    public static void cast(Spell spell) {
        Game.act("cast " + spell);
    }

    public static void cast(Spell spell, Item item) {
        Game.act("cast " + spell + " on item " + item.getId());
    }
}
