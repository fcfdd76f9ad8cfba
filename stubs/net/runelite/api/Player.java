// Stand-in for the game client: the local player, on the scene's tile 0,0.
package net.runelite.api;

public class Player extends Locatable {
    public boolean animating;

    public Player() {
        super("Player", 0, 0);
    }

    public boolean isAnimating() {
        return animating;
    }
}
