// Stand-in for the game client: the world the player is logged in to.
package net.runelite.api;

public class World {
    public boolean allPkWorld;

    public boolean isAllPkWorld() {
        return allPkWorld;
    }
}
