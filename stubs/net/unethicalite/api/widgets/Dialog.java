// Stand-in for the game client: the chat dialog that is open, if any.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.api.Game;

public class Dialog {
    public enum Screen {
        OPTIONS,
        NPC_LINE,
        PLAYER_LINE,
        ENTER_AMOUNT
    }

    public static boolean isOpen() {
        return Game.state.dialog != null;
    }

    public static boolean isViewingOptions() {
        return Game.state.dialog == Screen.OPTIONS;
    }

    public static boolean canContinue() {
        return Game.state.dialog == Screen.NPC_LINE || canContinuePlayer();
    }

    public static boolean canContinuePlayer() {
        return Game.state.dialog == Screen.PLAYER_LINE;
    }

    public static boolean isEnterInputOpen() {
        return Game.state.dialog == Screen.ENTER_AMOUNT;
    }

    /**
     * Only records the call; the screen stays open, where the game would move the dialog on.
     */
    public static void invokeDialog(DialogOption... options) {
        Game.act("dialog " + Arrays.toString(options));
    }

    public static void enterAmount(int amount) {
        Game.act("enter amount " + amount);
    }
}
