// Stand-in for the game client: an interface widget, known by its group and child, and its actions.
package net.runelite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.api.Game;

public class Widget {
    private final int group;
    private final int child;
    private final String[] actions;

    public Widget(int group, int child, String... actions) {
        this.group = group;
        this.child = child;
        this.actions = actions;
    }

    /** The id that packs the group and the child, as {@code Spell.getWidget()} gives it. */
    public int getId() {
        return group << 16 | child;
    }

    public boolean hasAction(Predicate<String> action) {
        return Arrays.stream(actions).anyMatch(action);
    }

    public void interact(String action) {
        Game.act("widget " + group + ":" + child + ": " + action);
    }
}
