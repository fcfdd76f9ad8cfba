// Stand-in for the game client: looks up the widgets that are shown.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.Game;

public class Widgets {
    public static Widget get(int group, int child) {
        return get(group << 16 | child);
    }

    public static Widget get(int id) {
        return Game.state.widgets.stream().filter(widget -> widget.getId() == id).findFirst().orElse(null);
    }
}
