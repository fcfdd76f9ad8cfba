/*
 * On start it records the start time, gets the five tasks from the injector into the task manager
 * and registers the info box overlay. Each game tick event is handed to the manager, which runs
 * the tasks in their priority order, not in the order they were added here. Shutdown removes the
 * overlay and empties the task list.
 */
package gg.normetro.construction;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.construction.banking.BankingTask;
import gg.normetro.construction.banking.DialogHandlingTask;
import gg.normetro.construction.banking.PlankMakeTask;
import gg.normetro.construction.banking.PlankMakingTask;
import gg.normetro.construction.banking.TeleportTask;
import gg.normetro.construction.overlay.PlankerInfoBox;

import java.time.Instant;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Planker")
public class SquirePlankerPlugin extends Plugin {
    /**
     * Static, so the count is shared by all plugin instances and outlives a restart in the same
     * JVM; the tests compare it before and after a tick.
     */
    public static int planksMade;

    private final TaskManager manager = new TaskManager();
    /**
     * Null until startUp runs.
     */
    private Instant started;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private PlankerInfoBox infoBox;

    @Provides
    SquirePlankerConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquirePlankerConfig.class);
    }

    @Override
    protected void startUp() {
        started = Instant.now();
        // The injector must be set before startUp; getInstance lets Guice fill each task's
        // injected fields.
        manager.addTask(injector.getInstance(DialogHandlingTask.class));
        manager.addTask(injector.getInstance(BankingTask.class));
        manager.addTask(injector.getInstance(PlankMakeTask.class));
        manager.addTask(injector.getInstance(PlankMakingTask.class));
        manager.addTask(injector.getInstance(TeleportTask.class));
        overlayManager.add(infoBox);
    }

    @Override
    protected void shutDown() {
        overlayManager.remove(infoBox);
        // The manager's current task and any remaining sleep are left as they were.
        manager.clearTasks();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        manager.onGameTick();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }
}
