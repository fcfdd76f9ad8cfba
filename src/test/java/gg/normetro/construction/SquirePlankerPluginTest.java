package gg.normetro.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.construction.overlay.PlankerInfoBox;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.StandInClient;
import net.unethicalite.api.Game;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Dialog;

import org.junit.Test;

// The hidden names decode to "" (xorDecode) or null (decrypt*): the scenes name their objects and NPCs so.
public class SquirePlankerPluginTest {
    /**
     * The mahogany ids of Plank, the default plank.
     */
    private static final int LOGS = 6332;
    private static final int PLANKS = 8782;

    private StandInClient client;

    /**
     * A new client replaces Game.state, so calling this again mid-test also resets the scene and
     * the settings.
     */
    private void start(String... settings) throws Exception {
        client = new StandInClient(settings);
    }

    /**
     * Clearing first leaves only this tick's actions; the returned list is the live one, so read
     * it before the next tick.
     */
    private List<String> tick() {
        Game.state.actions.clear();
        client.tick();
        return Game.state.actions;
    }

    /**
     * Counts the empty ticks before the first tick that records an action, stopping at 50; after a
     * task sleeps n ticks it gives n.
     */
    private int quietTicks() {
        int ticks = 0;
        while (tick().isEmpty() && ticks < 50) {
            ticks++;
        }
        return ticks;
    }

    /**
     * Adds count separate items, one per inventory slot.
     */
    private static void hold(int id, int count) {
        for (int i = 0; i < count; i++) {
            Game.state.inventory.add(new Item(id));
        }
    }

    private String currentTask() {
        return client.plugin.getManager().getCurrentTask();
    }

    @Test
    public void startAddsTasksAndOverlayAndStopRemovesThem() throws Exception {
        start();
        assertEquals(5, client.plugin.getManager().getTasks().size());
        assertEquals(1, client.overlayManager.overlays.size());
        client.stop();
        assertTrue(client.plugin.getManager().getTasks().isEmpty());
        assertTrue(client.overlayManager.overlays.isEmpty());
    }

    @Test
    public void settingsReachTheTasksAndDefaultsApply() throws Exception {
        start();
        hold(LOGS, 1);
        // Spell is off by default, so the mahogany logs get no cast; the teleport task acts
        // without a recorded action.
        assertEquals(List.of(), tick());
        assertEquals("Teleporting", currentTask());

        start("spell=true", "plank=OAK");
        hold(1521, 1);
        // The OAK setting reaches the task, which casts on oak log id 1521.
        assertEquals(List.of("cast PLANK_MAKE on item 1521"), tick());
    }

    /**
     * Priority 1 and always acts, so it runs after any priority 0 task that declines.
     */
    @TaskDescriptor(name = "late", priority = 1)
    static class Late extends Task {
        final List<String> ran;

        Late(List<String> ran) {
            this.ran = ran;
        }

        @Override
        public boolean run() {
            ran.add("late");
            return true;
        }
    }

    /**
     * Has its own descriptor with priority 0, so it sorts before Late although it is added after
     * it.
     */
    @TaskDescriptor(name = "early")
    static class Early extends Late {
        boolean acts;

        Early(List<String> ran) {
            super(ran);
        }

        @Override
        public boolean run() {
            ran.add("early");
            // Asks for 2 ticks of sleep only when it acts.
            sleep(acts ? 2 : 0);
            return acts;
        }
    }

    @Test
    public void taskLoopRunsByPriorityUntilOneActsAndSleeps() {
        List<String> ran = new ArrayList<>();
        TaskManager manager = new TaskManager();
        Early early = new Early(ran);
        manager.addTask(new Late(ran));
        manager.addTask(early);
        // Early declines and Late acts, so both run and Late becomes current.
        manager.onGameTick();
        assertEquals(List.of("early", "late"), ran);
        assertEquals("late", manager.getCurrentTask());

        early.acts = true;
        ran.clear();
        // Tick 1 Early acts and sleeps 2, ticks 2 and 3 are skipped, tick 4 Early acts again: two
        // runs, and Late is never reached.
        for (int tick = 0; tick < 4; tick++) {
            manager.onGameTick();
        }
        assertEquals(List.of("early", "early"), ran);
        assertEquals("early", manager.getCurrentTask());
    }

    @Test
    public void bankingTurnsRunOnOpensSwapsAndCloses() throws Exception {
        start();
        Game.state.runEnergy = 51;
        hold(PLANKS, 20);
        hold(995, 1);
        Game.state.bank.put(LOGS, 100);
        // One step per tick: toggle run, open the bank, then deposit and withdraw together, then
        // close.
        assertEquals(List.of("toggle run"), tick());
        assertEquals(List.of("open bank"), tick());
        assertEquals(List.of("deposit all [" + PLANKS + "]", "withdraw all " + LOGS), tick());
        // The coin (995) stays in slot 0 because only the planks go in; the 27 free slots take
        // logs, so the bank keeps 100 - 27 = 73.
        assertEquals(995, Game.state.inventory.get(0).getId());
        assertEquals(28, Game.state.inventory.size());
        assertEquals(List.of(20, 73), List.of(Game.state.bank.get(PLANKS), Game.state.bank.get(LOGS)));
        assertEquals(List.of("close bank"), tick());
        assertEquals("Teleporting", currentTask());

        Game.state.shouldWalk = false;
        // With walking off the banking task acts without a recorded action and becomes current.
        assertEquals(List.of(), tick());
        assertEquals("Banking", currentTask());

        start("ironMode=true");
        Game.state.objects.add(new TileObject("", 1, 0));
        // In iron mode an unnamed object with no actions one tile away is interacted with, then
        // the bank opens.
        assertEquals(List.of("interact : null", "open bank"), tick());
    }

    @Test
    public void dialogAnswersEachScreen() throws Exception {
        start();
        Game.state.dialog = Dialog.Screen.OPTIONS;
        // An options screen is answered with the four answers shown, in one call.
        assertEquals(List.of("dialog [CHAT_OPTION_ONE, NPC_CONTINUE, CHAT_OPTION_ONE, NPC_CONTINUE]"), tick());
        Game.state.dialog = Dialog.Screen.NPC_LINE;
        assertTrue(tick().get(0).startsWith("dialog [NPC_CONTINUE, CHAT_OPTION_ONE"));

        Game.state.dialog = Dialog.Screen.ENTER_AMOUNT;
        hold(LOGS, 24);
        int before = SquirePlankerPlugin.planksMade;
        // 26 is entered while 24 logs are held, and the count rises by the 24 logs.
        assertEquals(List.of("enter amount 26"), tick());
        assertEquals(before + 24, SquirePlankerPlugin.planksMade);

        Game.state.dialog = Dialog.Screen.PLAYER_LINE;
        assertEquals(List.of("cast CAMELOT_TELEPORT"), tick());
        // The teleport on a player line is followed by a 2-tick sleep.
        assertEquals(2, quietTicks());
    }

    @Test
    public void plankMakeCastsOnTheFirstLogOnlyWhenItCan() throws Exception {
        start("spell=true");
        hold(995, 1);
        hold(LOGS, 2);
        // Casts on the first log only, then sleeps 2 ticks.
        assertEquals(List.of("cast PLANK_MAKE on item " + LOGS), tick());
        assertEquals(2, quietTicks());

        Game.state.castable.remove(SpellBook.Lunar.PLANK_MAKE);
        assertEquals(List.of(), tick());
        assertEquals("Casting plank make", currentTask());

        start("spell=true", "ironMode=true");
        // With both spell and iron mode set no task acts at all, so none is current.
        assertEquals(List.of(), tick());
        assertNull(currentTask());
    }

    @Test
    public void servantTakesTheLogsAndIsCalledFromHouseOptions() throws Exception {
        start();
        // Scene for the servant: an unnamed object at 1,1, widget 116:74 and an unnamed NPC 4
        // tiles from the player at 0,0.
        Game.state.objects.add(new TileObject("", 1, 1));
        Game.state.widgets.add(new Widget(116, 74));
        Game.state.npcs.add(new NPC("", 4, 0));
        hold(LOGS, 1);
        assertEquals(List.of("use item " + LOGS + " on ", "widget 116:74: null"), tick());
        Game.state.player.animating = true;
        // While the player animates nothing is done.
        assertEquals(List.of(), tick());

        start();
        Game.state.objects.add(new TileObject("", 1, 1));
        Game.state.widgets.add(new Widget(370, 0));
        Game.state.widgets.add(new Widget(370, 22));
        Game.state.npcs.add(new NPC("", 3, 0));
        hold(LOGS, 1);
        // With the NPC 3 tiles away only the logs are used on it; moved to 5 tiles, widget 370:22
        // is clicked, then 4 quiet ticks follow.
        assertEquals(List.of("use item " + LOGS + " on "), tick());
        Game.state.npcs.set(0, new NPC("", 5, 0));
        assertEquals(List.of("widget 370:22: null"), tick());
        assertEquals(4, quietTicks());
    }

    @Test
    public void teleportsToCamelotOrHomeAndWaits() throws Exception {
        // In iron mode with no bank object, banking gives up and the teleport acts.
        start("ironMode=true");
        assertEquals(List.of("cast CAMELOT_TELEPORT"), tick());
        assertEquals(5, quietTicks());
        start("ironMode=true", "slowmode=true");
        tick();
        assertEquals(15, quietTicks());

        start("ironMode=true");
        // On an all-PK world the teleport does not act.
        Game.state.world.allPkWorld = true;
        assertEquals(List.of(), tick());

        start();
        // Outside iron mode an object with a null name at 2,0 and widget 218:2 make the teleport
        // click that widget, then sleep 5 ticks.
        Game.state.objects.add(new TileObject(null, 2, 0));
        Game.state.widgets.add(new Widget(218, 2));
        hold(LOGS, 1);
        assertEquals(List.of("widget 218:2: null"), tick());
        assertEquals(5, quietTicks());
    }

    @Test
    public void overlayShowsRuntimeAndCurrentTask() throws Exception {
        start();
        PlankerInfoBox box = (PlankerInfoBox) client.overlayManager.overlays.get(0);
        Graphics2D graphics = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB).createGraphics();
        // Height of one text line in the default font, the one the box draws with.
        int line = graphics.getFontMetrics().getHeight();
        BufferedImage before = draw(box);
        hold(LOGS, 1);
        tick();
        BufferedImage after = draw(box);
        // Four lines inside a 10 pixel border at top and at bottom give 20 + 4 * line; the width
        // is 278.
        assertEquals(new Dimension(278, 20 + 4 * line), new Dimension(after.getWidth(), after.getHeight()));
        // Before any task acts the third line has text and the fourth is dark; after a task acts
        // the fourth line has text too.
        assertTrue(lit(before, 10 + 2 * line, line) > 0);
        assertEquals(0, lit(before, 10 + 3 * line, line));
        assertTrue(lit(after, 10 + 3 * line, line) > 0);

        Thread.sleep(20);
        long rate = box.perHour(100);
        // After at least 20 ms, 100 items an hour can be at most 100 * 3600 * 1000 / 20 =
        // 18,000,000.
        assertTrue(rate > 0 && rate <= 100 * 3600 * 1000 / 20);
    }

    private static BufferedImage draw(PlankerInfoBox box) {
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
        // Crops to the size the box reports so the size checks see only the panel.
        Dimension size = box.render(image.createGraphics());
        return image.getSubimage(0, 0, size.width, size.height);
    }

    private static int lit(BufferedImage image, int top, int height) {
        int count = 0;
        for (int y = top; y < top + height; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Counts pixels whose red channel is above 128: the white text passes, the panel's
                // background with red 40 does not.
                count += (image.getRGB(x, y) >> 16 & 0xFF) > 128 ? 1 : 0;
            }
        }
        return count;
    }
}
