/*
 * Draws a bottom-left overlay panel with a title, a label pair, the time since the plugin's start
 * instant and the task manager's current task name, and gives an hourly rate over the same elapsed
 * time. Label texts sit in a static decodedStrings table that the class initializer fills by index
 * through the two decoders, before LABEL is read from it. The task manager is taken from the
 * plugin once at construction, so each render reads its current task live.
 */
package gg.normetro.construction.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.construction.SquirePlankerConfig;
import gg.normetro.construction.SquirePlankerPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class PlankerInfoBox extends OverlayPanel {
    private static final String LABEL;
    private static int[] constants;
    private static String[] decodedStrings;

    private final SquirePlankerPlugin plugin;
    private final TaskManager taskManager;
    private final SquirePlankerConfig config;

    static {
        // initStrings indexes into constants and LABEL reads decodedStrings, so these three steps
        // must stay in this order.
        initConstants();
        initStrings();
        LABEL = decodedStrings[constants[8]];
    }

    @Inject
    private PlankerInfoBox(SquirePlankerPlugin plugin, SquirePlankerConfig config) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
        this.setPriority(OverlayPriority.LOW);
    }

    public long perHour(int amount) {
        Duration d = Duration.between(plugin.getStarted(), Instant.now());
        // The rate is computed only when elapsed time is non-zero, else 0; 500 items over 30
        // minutes gives 500 × 3,600,000 / 1,800,000 = 1000. The double result is narrowed to int,
        // then widened to long.
        if (isZero(d.isZero() ? 1 : 0)) {
            return (int) ((double) amount * Duration.ofHours(1L).toMillis() / d.toMillis());
        } else {
            return 0;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        Duration d = Duration.between(plugin.getStarted(), Instant.now());
        // constants[0] is 10, so every border field is 10.
        this.panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        // The title uses index constants[1], 0, and the following rows use indices 1 and 2, then
        // 3, then 4, matching the slots filled in initStrings.
        this.panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(decodedStrings[constants[1]])
                .build());
        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[2]])
                .right(decodedStrings[constants[3]])
                .build());
        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[4]])
                .right(Time.format(d))
                .build());
        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[5]])
                .right(taskManager.getCurrentTask())
                .build());
        // Preferred width is constants[6], 258, plus constants[7], 20, giving 278, with height
        // constants[1], 0.
        int width = constants[6];
        this.panelComponent.setPreferredSize(new Dimension(width + constants[7], constants[1]));
        return super.render(graphics);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    // Decrypts a Base64-encoded cipher text using a key derived from the digest of the secret
    private static String decrypt(String strToDecrypt, String secret) {
        try {
            // The full digest is the key, and constants[3], 2, is Cipher.DECRYPT_MODE. Any failure
            // prints the stack trace and returns null, leaving that table slot null.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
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
        int ki = constants[1];
        char[] inputCharArray = inputStr.toCharArray();
        int length = inputCharArray.length;

        // Both the key index and the loop start at constants[1], 0, so input char 0 pairs with key
        // char 0 and the key wraps by modulo.
        for (int i = constants[1]; lessThan(i, length); ++i) {
            char character = inputCharArray[i];
            char k = keys[ki % keys.length];
            result.append((char) (character ^ k));
            ++ki;
        }

        return String.valueOf(result);
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = 79 + 96 - 17 + 15 ^ 66 + 135 - 92 + 58;
        // 0x49 ^ 0x0e and 0xc7 ^ 0x80 are both 0x47, and ANDing a value with its own complement
        // gives 0.
        constants[1] = (0x49 ^ 0xe) & ~(0xc7 ^ 0x80);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x17 ^ 0x13;
        constants[6] = ~0x183d & 0x193f;
        constants[7] = 0x24 ^ 0x30;
        constants[8] = 0x50 ^ 0x55;
        constants[9] = 0xb6 ^ 0xb0;
    }

    private static void initStrings() {
        // The table has constants[9], 6, slots; indices 0 to 5 each get one decoded string, and
        // index 5 is the source of LABEL.
        decodedStrings = new String[constants[9]];
        decodedStrings[constants[1]] = decrypt("", "");
        decodedStrings[constants[2]] = decrypt("", "");
        decodedStrings[constants[3]] = xorDecode("", "");
        decodedStrings[constants[4]] = decrypt("", "");
        decodedStrings[constants[5]] = decrypt("", "");
        decodedStrings[constants[8]] = xorDecode("", "");
    }
}
