// Stand-in for the game client: a non-player character of the scene.
package net.runelite.api;

public class NPC extends Locatable {
    public NPC(String name, int x, int y) {
        super(name, x, y);
    }
}
