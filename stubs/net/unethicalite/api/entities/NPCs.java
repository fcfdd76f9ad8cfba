// Stand-in for the game client: looks up the scene's NPCs, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.api.Game;

public class NPCs {
    public static NPC getNearest(String... names) {
        return Game.nearest(Game.state.npcs, npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
