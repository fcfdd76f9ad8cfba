// Stand-in for the game client: an object of the scene and the actions that it offers.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.api.Game;

public class TileObject extends Locatable {
    private final String[] actions;

    public TileObject(String name, int x, int y, String... actions) {
        super(name, x, y);
        this.actions = actions;
    }

    public void interact(String action) {
        Game.act("interact " + getName() + ": " + action);
    }

    public void interact(Predicate<String> action) {
        Arrays.stream(actions).filter(action).findFirst().ifPresent(this::interact);
    }
}
