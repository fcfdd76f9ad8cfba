/*
 * Runs one banking step per call of run, picked from the current state: turning run on, closing
 * the bank while logs are carried, opening a bank, or swapping planks for logs. Each branch acts
 * once and returns at once, so the next call re-reads the inventory and bank state before acting
 * again. Item ids come from the injected config's plank entry. The bank object name and action
 * come from a static strings table that the class initializer fills.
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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Banking")
public class BankingTask extends Task {
    private final SquirePlankerConfig config;

    @Inject
    public BankingTask(SquirePlankerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // constants[0] is 1, so this return and every other constants[0] return yield true, while
        // constants[2] is 0 and yields false.
        if (isZero(Movement.shouldWalk() ? 1 : 0)) return constants[0] != 0;

        // Run is turned on only when energy is above constants[1], which is 50, so at 50 or less
        // the checks go on to the inventory.
        if (greaterThan(Movement.getRunEnergy(), constants[1]) && isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
            return constants[0] != 0;
        }

        // Logs still carried mean no withdrawal is needed, so the bank is closed if open and the
        // call returns false.
        if (isNotNull(Inventory.getFirst(config.plank().getLogId()))) {
            if (isNonZero(Bank.isOpen() ? 1 : 0)) {
                Bank.close();
            }
            return constants[2] != 0;
        }

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            // With ironMode set, the nearest object named strings[0] is used with action
            // strings[1] before Bank.open; otherwise Bank.open runs alone.
            if (isNonZero(config.ironMode() ? 1 : 0)) {
                TileObject nearestBank = TileObjects.getNearest(strings[constants[2]]);
                if (isNull(nearestBank)) {
                    return constants[2] != 0;
                }
                nearestBank.interact(strings[constants[0]]);
            }
            Bank.open();
            return constants[0] != 0;
        }

        // Reached only with the bank open and no logs carried; logs are withdrawn as items, not
        // notes.
        Bank.depositAll(config.plank().getPlankId());
        Bank.withdrawAll(config.plank().getLogId(), Bank.WithdrawMode.ITEM);
        return constants[0] != 0;
    }

    static {
        // initConstants must come first because initStrings and both decoders index into
        // constants; the later field declarations have no initializers, so they keep the arrays
        // filled here.
        initConstants();
        initStrings();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    // Decrypts a Base64-encoded DES cipher text using a key derived from the digest of the secret
    private static String decrypt(String strToDecrypt, String secret) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest to constants[4], 8 bytes, the DES key
            // length; constants[3] is 2, Cipher.DECRYPT_MODE.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String inputStr, String secKey) {
        inputStr = new String(Base64.getDecoder().decode(inputStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keys = secKey.toCharArray();
        int ki = constants[2];
        char[] inputCharArray = inputStr.toCharArray();
        int length = inputCharArray.length;

        for (int i = constants[2]; lessThan(i, length); ++i) {
            char character = inputCharArray[i];
            // The key repeats by index modulo its length, so with a 3-char key input char 4 uses
            // key char 1; an empty key throws ArithmeticException for non-empty input.
            char k = keys[ki % keys.length];
            result.append((char) (character ^ k));
            ++ki;
        }

        return String.valueOf(result);
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = 0x94 ^ 0xa6;
        // Both bracketed terms give 16 and -17, and 16 & -17 clears the only set bit, so the
        // result is 0.
        constants[2] = (100 + 62 - 118 + 138 ^ 55 + 43 - 95 + 163)
                & (26 + 16 - 34 + 121 ^ 94 + 103 - 172 + 120 ^ -" ".length());
        constants[3] = "  ".length();
        constants[4] = 0x8a ^ 0x82;
    }

    private static int[] constants;
    private static String[] strings;

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[2]] = xorDecode("", "");
        strings[constants[0]] = decrypt("", "");
    }
}
