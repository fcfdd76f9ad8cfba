// Stand-in for the game client: something standing on a tile of the scene, with a name.
package net.runelite.api;

public abstract class Locatable {
    private final String name;
    private final int x;
    private final int y;

    protected Locatable(String name, int x, int y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    /** The distance in tiles, a diagonal step counting as one. */
    public int distanceTo(Locatable other) {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }
}
