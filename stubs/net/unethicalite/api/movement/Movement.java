// Stand-in for the game client: the player's movement and run.
package net.unethicalite.api.movement;

import net.unethicalite.api.Game;

public class Movement {
    public static boolean shouldWalk() {
        return Game.state.shouldWalk;
    }

    public static int getRunEnergy() {
        return Game.state.runEnergy;
    }

    public static boolean isRunEnabled() {
        return Game.state.runEnabled;
    }

    public static void toggleRun() {
        Game.act("toggle run");
        Game.state.runEnabled = !Game.state.runEnabled;
    }
}
