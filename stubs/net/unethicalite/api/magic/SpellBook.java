// Stand-in for the game client: the spells that the plug-in casts. Their widget ids are this stand-in's own.
package net.unethicalite.api.magic;

public class SpellBook {
    public enum Standard implements Spell {
        CAMELOT_TELEPORT(1),
        TELEPORT_TO_HOUSE(2);

        private final int child;

        Standard(int child) {
            this.child = child;
        }

        @Override
        public int getWidget() {
            return 218 << 16 | child;
        }
    }

    public enum Lunar implements Spell {
        PLANK_MAKE;

        @Override
        public int getWidget() {
            return 218 << 16 | 3;
        }
    }
}
