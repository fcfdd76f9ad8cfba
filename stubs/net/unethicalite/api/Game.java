// Stand-in for the game client: the game world that the stand-in API reads, and the calls that ask the game to act.
package net.unethicalite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Dialog;

public class Game {
    public static Game state = new Game();

    public final Player player = new Player();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    /** Item id to quantity. */
    public final Map<Integer, Integer> bank = new HashMap<>();
    public boolean bankOpen;
    public boolean shouldWalk = true;
    public int runEnergy;
    public boolean runEnabled;
    public final List<Widget> widgets = new ArrayList<>();
    /** The dialog screen that is open, or null. */
    public Dialog.Screen dialog;
    public final World world = new World();
    public final Set<Spell> castable = new HashSet<>(List.of(SpellBook.Standard.CAMELOT_TELEPORT,
            SpellBook.Standard.TELEPORT_TO_HOUSE, SpellBook.Lunar.PLANK_MAKE));
    /** What the plug-in asked the game to do, a line a call. */
    public final List<String> actions = new ArrayList<>();

    public static void act(String action) {
        System.out.println("  -> " + action);
        state.actions.add(action);
    }

    public static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter) {
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt(entity -> entity.distanceTo(state.player)))
                .orElse(null);
    }
}
