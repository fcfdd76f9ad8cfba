package gg.normetro.construction.banking;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquirePlankerConfig;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(
        name = "Casting plank make"
)
public class PlankMakeTask extends Task {
    private final SquirePlankerConfig config;

    private static int[] ints;

    private static boolean isFalse(final int n) {
        return n == 0;
    }

    static {
        ints = new int[3];
        ints[0] = (0xD6 + 0xC5 - 0xC3 + 0x27 ^ 0x61 + 0x5F - 0x72 + 0x5C) & (0xC6 + 0 - 0xC3 + 0xC7 ^ 0x58 + 0x56 - 0x48 + 0x39 ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = "  ".length();
    }

    @Inject
    public PlankMakeTask(final SquirePlankerConfig conf) {
        this.config = conf;
    }

    @Override
    public boolean run() {
        if (isFalse(this.config.spell() ? 1 : 0)) {
            return ints[0] != 0;
        }
        final Item item = Inventory.getFirst(this.config.plank()
                .getLogId());
        if (PlankMakeTask.isNull(item)) {
            return ints[0] != 0;
        }
        final Spell spell = SpellBook.Lunar.PLANK_MAKE;
        if (isFalse(spell.canCast() ? 1 : 0)) {
            return ints[0] != 0;
        }
        Magic.cast(spell, item);
        this.sleep(ints[2]);
        return ints[1] != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
}
