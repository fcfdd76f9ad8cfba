/*
 * Runs one step of plank making near a table and an NPC, both found by names stored in
 * stringConstants. Those names and the widget actions are filled at class load by three decoding
 * helpers, which return null if decoding fails. run() first returns false when a planker object is
 * present, the table is missing, the player is animating or a dialog is open. Otherwise it may use
 * a log on the NPC. It then chooses between two widget interactions, depending on whether widget
 * (intConstants[4], intConstants[1]) exists, and returns true.
 */
package gg.normetro.construction.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquirePlankerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Making Planks")
public class PlankMakingTask extends Task {

    private final SquirePlankerConfig config;
    /**
     * Index table shared by every method, including the decoders, which read indices 1, 2 and 10.
     */
    private static int[] intConstants;
    /**
     * Has intConstants[3] slots, and only the five indices assigned in initStringConstants are
     * filled.
     */
    private static String[] stringConstants;

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    static {
        // Must run first, because initStringConstants sizes and indexes its array from
        // intConstants.
        initIntConstants();
        initStringConstants();
    }

    private static void initStringConstants() {
        PlankMakingTask.stringConstants = new String[PlankMakingTask.intConstants[3]];
        // Slot 1 holds the name used to find the planker object, slot 0 the NPC name and slot 2
        // the table name. Slots 3 and 7 hold widget action strings.
        PlankMakingTask.stringConstants[PlankMakingTask.intConstants[1]] = decryptWithCipher("", "");
        PlankMakingTask.stringConstants[PlankMakingTask.intConstants[0]] = xorDecode("", "");
        PlankMakingTask.stringConstants[PlankMakingTask.intConstants[2]] = xorDecode("", "");
        PlankMakingTask.stringConstants[PlankMakingTask.intConstants[5]] = decryptWithDes("", "");
        PlankMakingTask.stringConstants[PlankMakingTask.intConstants[7]] = decryptWithCipher("", "");
    }

    private static void initIntConstants() {
        PlankMakingTask.intConstants = new int[11];
        // Indices 0, 2 and 5 are 1, 2 and 3, taken from string lengths.
        PlankMakingTask.intConstants[0] = " ".length();
        PlankMakingTask.intConstants[1] = (99 + 139 - 119 + 60 ^ 64 + 145 - 107 + 55) & ("  ".length() ^ (0x69 ^ 0x45) ^ -" ".length());
        PlankMakingTask.intConstants[2] = "  ".length();
        PlankMakingTask.intConstants[3] = 0xFF ^ 0xAF ^ (0xEC ^ 0xB9);
        PlankMakingTask.intConstants[4] = ~0x4E85 & 0x4FF7;
        PlankMakingTask.intConstants[5] = "   ".length();
        PlankMakingTask.intConstants[6] = 0xED ^ 0x96 ^ (0xD1 ^ 0xBC);
        PlankMakingTask.intConstants[7] = 121 + 6 - 10 + 66 ^ 142 + 22 - 115 + 130;
        PlankMakingTask.intConstants[8] = 0xCC ^ 0xA5 ^ (0x3F ^ 0x22);
        PlankMakingTask.intConstants[9] = 0xD1 ^ 0x9B;
        PlankMakingTask.intConstants[10] = 0xEF ^ 0x9C ^ (0xB8 ^ 0xC3);
    }

    @Inject
    public PlankMakingTask(SquirePlankerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        TileObject planker = TileObjects.getNearest(PlankMakingTask.stringConstants[PlankMakingTask.intConstants[1]]);
        NPC pete = NPCs.getNearest(PlankMakingTask.stringConstants[PlankMakingTask.intConstants[0]]);
        Item wood = Inventory.getFirst(this.config.plank().getLogId());
        TileObject table = TileObjects.getNearest(PlankMakingTask.stringConstants[PlankMakingTask.intConstants[2]]);

        // A planker object in range means this task does not apply, so it returns false and leaves
        // the step to another task.
        if (isNotNull(planker)) {
            return PlankMakingTask.intConstants[1] != 0;
        }
        if (isNull(table)) {
            return PlankMakingTask.intConstants[1] != 0;
        }
        if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0)) {
            return PlankMakingTask.intConstants[1] != 0;
        }

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            return PlankMakingTask.intConstants[1] != 0;
        }

        // Logs are used on the NPC only when its distance from the player is at least index 0 (1)
        // and below index 3. At distance 0, for example, nothing is used.
        if (isNotNull(wood) && isNotNull(pete) && isGreaterOrEqual(pete.distanceTo(Players.getLocal()), PlankMakingTask.intConstants[0]) && isLessThan(pete.distanceTo(Players.getLocal()), PlankMakingTask.intConstants[3])) {
            wood.useOn(pete);
        }
        // When this widget is showing and the NPC is within index 5 (3) tiles, the step ends
        // without clicking. This gives the NPC exchange time to proceed.
        if (isNotNull(Widgets.get(PlankMakingTask.intConstants[4], PlankMakingTask.intConstants[1]))) {
            if (isNotNull(pete) && !isGreaterThan(pete.distanceTo(Players.getLocal()), PlankMakingTask.intConstants[5])) {
                return PlankMakingTask.intConstants[0] != 0;
            }
            // Otherwise child index 6 of the same widget group is clicked with action string 3,
            // then the task pauses for index 7.
            Widgets.get(PlankMakingTask.intConstants[4], PlankMakingTask.intConstants[6]).interact(PlankMakingTask.stringConstants[PlankMakingTask.intConstants[5]]);
            sleep(PlankMakingTask.intConstants[7]);

            return PlankMakingTask.intConstants[0] != 0;
        }
        if (isNotNull(wood)) {
            // Without the first widget, holding logs leads to an interaction with a separate
            // widget, using action string 7.
            Widgets.get(PlankMakingTask.intConstants[8], PlankMakingTask.intConstants[9]).interact(PlankMakingTask.stringConstants[PlankMakingTask.intConstants[7]]);
        }
        // Every path past the guard checks returns true, whether or not an action was taken.
        return PlankMakingTask.intConstants[0] != 0;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    /**
     * Hashes the key with MessageDigest and uses the whole digest as the secret key. It
     * Base64-decodes the input and decrypts in mode index 2, which equals Cipher.DECRYPT_MODE. The
     * result is read as UTF-8. Any exception is printed and yields null.
     */
    private static String decryptWithCipher(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(PlankMakingTask.intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static String decryptWithDes(String encrypted, String key) {
        try {
            // The key is the digest cut or zero-padded by Arrays.copyOf to index 10 bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), PlankMakingTask.intConstants[10]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(PlankMakingTask.intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    /**
     * Base64-decodes the input into a UTF-8 string, then XORs each character with a key character
     * chosen by i modulo the key length. With a two-character key, for example, positions 2 and 3
     * reuse key characters 0 and 1.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key offset begins at index 1 rather than a literal, so the first character is not
        // necessarily XORed with key character 0.
        int i = PlankMakingTask.intConstants[1];
        for (final char encodedChar : encoded.toCharArray()) {
            result.append((char) (encodedChar ^ keyChars[i % keyChars.length]));
            i++;
        }
        return String.valueOf(result);
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }
}
