// Stand-in for the game client: the players of the scene.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.api.Game;

public class Players {
    public static Player getLocal() {
        return Game.state.player;
    }
}
