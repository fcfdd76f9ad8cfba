package gg.normetro.construction.banking;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.construction.SquirePlankerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Widgets;

/**
 * Teleporting
 */
@TaskDescriptor(
        name = "Teleporting",
        priority = 5


)
public class TeleportTask extends Task {
    private final SquirePlankerConfig config;

    private static String[] strings;

    private static int[] ints;


    static {
        ints = new int[11];

        ints[0] = (0xEF ^ 0xB6) & ~(0x27 ^ 0x7E);

        ints[1] = 0xB9 ^ 0xBB;

        ints[2] = 0xC5 ^ 0xC4;

        ints[3] = 0x7A ^ 0x79;

        ints[4] = 0x8E ^ 0xC5 ^ (0x05 ^ 0x4A);

        ints[5] = 0x89 ^ 0x8C;

        ints[6] = 0x76 ^ 0x79;

        ints[7] = 0x13 ^ 0x15;

        ints[8] = 0x51 ^ 0x56;

        ints[9] = 0x7D ^ 0x75;

        ints[10] = 0xB8 ^ 0xB1;
    }


    @Inject
    public TeleportTask(SquirePlankerConfig config) {
        this.config = config;
    }

    private static String decryptDes(String encryptedText, String key)
    {
        try {
            byte[] hashedKey = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[9]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(hashedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean run() {
        if (isTrue(config.spell() ? ints[2] : ints[0])) {
            return ints[0] != 0;
        }

        final TileObject portal = TileObjects.getNearest(strings[ints[0]], strings[ints[2]]);
        if (isTrue(Inventory.contains(config.plank().getLogId()) ? ints[2] : ints[0]) && ((portal != null ? ints[2] : ints[0]) != 0)) {
            final Widget houseTeleport = Widgets.get(SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget());
            if ((houseTeleport != null ? ints[2] : ints[0]) != 0) {
                if (isTrue(houseTeleport.hasAction(given -> strings[ints[1]].equals(given)) ? ints[2] : ints[0])) {
                    houseTeleport.interact(strings[ints[3]]);
                } else {
                    houseTeleport.interact(strings[ints[4]]);
                }
                this.sleep(ints[5]);
                return ints[2] != 0;
            }
        } else if (isFalse(Inventory.contains(config.plank().getLogId()) ? ints[2] : ints[0]) && ((portal == null ? ints[2] : ints[0]) != 0)) {
            if (isTrue(config.ironMode() ? ints[2] : ints[0])) {
                TileObject nearestAlt = TileObjects.getNearest(
                        tileObject -> !((!isTrue(tileObject.getName().contains(strings[ints[8]]) ? ints[2] : ints[0])) &&
                                (!isTrue(tileObject.getName().contains(strings[ints[9]]) ? ints[2] : ints[0]))));

                // Nothing is done on all-PvP worlds
                if (isTrue(Worlds.getCurrentWorld().isAllPkWorld() ? ints[2] : ints[0])) {
                    Log.info(strings[ints[5]]);
                    return ints[0] != 0;
                }

                if ((nearestAlt != null ? ints[2] : ints[0]) != 0) {
                    nearestAlt.interact((String name) -> name.contains(strings[ints[7]]));
                    return ints[2] != 0;
                }
            }

            Magic.cast(SpellBook.Standard.CAMELOT_TELEPORT);
            sleep(isTrue(config.slowmode() ? ints[2] : ints[0]) ? (ints[6]) : (ints[5]));
        }
        return ints[2] != 0;
    }

    private static String decryptXor(String encryptedText, String key)
    {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encryptedText.toCharArray();
        int length = chars.length;
        int index = ints[0];

        while (lessThan(index, length)) {
            char c = chars[index];
            decryptedText.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(decryptedText);
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static String decryptCipher(String encryptedText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static
    {
        strings = new String[ints[10]];

        strings[0] = decryptCipher("", "");

        strings[2] = decryptDes("", "");

        strings[1] = decryptDes("", "");

        strings[ints[3]] = decryptCipher("", "");

        strings[ints[4]] = decryptCipher("", "");

        strings[ints[5]] = decryptXor("", "");

        strings[ints[7]] = decryptCipher("", "");

        strings[ints[8]] = decryptCipher("", "");

        strings[ints[9]] = decryptDes("", "");
    }

}
