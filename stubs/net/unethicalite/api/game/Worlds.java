// Stand-in for the game client: the worlds.
package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.api.Game;

public class Worlds {
    public static World getCurrentWorld() {
        return Game.state.world;
    }
}
