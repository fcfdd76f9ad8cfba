// Stand-in for the game client: a spell of a spellbook.
package net.unethicalite.api.magic;

import net.unethicalite.api.Game;

public interface Spell {
    /** The packed id of the spell's widget, as {@code Widgets.get(int)} takes it. */
    int getWidget();

    default boolean canCast() {
        return Game.state.castable.contains(this);
    }
}
