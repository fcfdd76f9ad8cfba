/*
 * Drives the in-game dialog during plank making and returns true or false from the constant table.
 * run() checks the dialog state in a fixed order: no dialog open, option list shown, continue
 * prompt, then the amount-entry box. Each state triggers one action. When the amount box is open,
 * it also adds the current log count to the plugin-wide planksMade counter.
 */
package gg.normetro.construction.banking;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquirePlankerConfig;
import gg.normetro.construction.SquirePlankerPlugin;

import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Making Planks")
public class DialogHandlingTask extends Task {

    private final SquirePlankerConfig config;
    /**
     * Filled once by the static initializer before any instance exists; run() reads only indices
     * 0, 2, 3 and 8.
     */
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static void initIntConstants() {
        DialogHandlingTask.intConstants = new int[9];
        DialogHandlingTask.intConstants[0] = (0x28 ^ 0x20 ^ (0x76 ^ 0x30)) & (186 + 196 - 284 + 102 ^ 70 + 84 - 129 + 109 ^ -" ".length());
        DialogHandlingTask.intConstants[1] = 0x18 ^ 0x5C ^ (0xEB ^ 0xAB);
        // Indices 2, 3 and 4 are 1, 2 and 3, taken from the lengths of one-, two- and three-space
        // strings.
        DialogHandlingTask.intConstants[2] = " ".length();
        DialogHandlingTask.intConstants[3] = "  ".length();
        DialogHandlingTask.intConstants[4] = "   ".length();
        DialogHandlingTask.intConstants[5] = 54 + 3 - -18 + 92 ^ 105 + 42 - 110 + 123;
        DialogHandlingTask.intConstants[6] = 0x6D ^ 0x68;
        DialogHandlingTask.intConstants[7] = 0x51 ^ 0x57;
        DialogHandlingTask.intConstants[8] = 151 + 56 - 157 + 170 ^ 137 + 19 - 35 + 77;
    }

    @Inject
    public DialogHandlingTask(SquirePlankerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // With no dialog open, nothing is done and the result comes from index 0 instead of the
        // true used by the other paths.
        if (isZero(Dialog.isOpen() ? 1 : 0)) {
            return DialogHandlingTask.intConstants[0] != 0;
        }
        if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            // The options are sent as a queue that alternates between first-choice selections and
            // NPC continues, so one call can step through several screens.
            Dialog.invokeDialog(DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE);
            return DialogHandlingTask.intConstants[2] != 0;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            // A continue prompt spoken by the player takes priority over the NPC sequence below:
            // the character teleports and then sleeps for index 3, which is 2.
            if (isNonZero(Dialog.canContinuePlayer() ? 1 : 0)) {
                Magic.cast(SpellBook.Standard.CAMELOT_TELEPORT);
                sleep(DialogHandlingTask.intConstants[3]);
                return DialogHandlingTask.intConstants[2] != 0;
            }
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE);
            return DialogHandlingTask.intConstants[2] != 0;
        }
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
            // The count is taken while the amount prompt is open, before the amount is entered. It
            // is read from the configured plank's log id and added to a static counter shared
            // across the plugin.
            SquirePlankerPlugin.planksMade += Inventory.getCount(this.config.plank().getLogId());
            Dialog.enterAmount(DialogHandlingTask.intConstants[8]);
        }
        return DialogHandlingTask.intConstants[2] != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }
}
