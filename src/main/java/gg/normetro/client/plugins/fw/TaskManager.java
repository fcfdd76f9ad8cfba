/*
 * Runs a list of tasks, kept sorted by their TaskDescriptor priority, once per game tick. Each
 * tick tries the tasks in order until one acts, remembers it as the current task and stops there.
 * Every task that was tried adds the sleep it asked for to one shared counter, and the next ticks
 * are skipped until that counter is spent.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private Task currentTask;
    private int sleepTicks;

    public void addTask(Task task) {
        tasks.add(task);
        // Every added task's class must carry TaskDescriptor, or getAnnotation gives null and the
        // sort throws NullPointerException; List.sort is stable, so equal priorities keep their
        // adding order.
        tasks.sort(Comparator.comparingInt(t -> t.getClass().getAnnotation(TaskDescriptor.class).priority()));
    }

    public void clearTasks() {
        tasks.clear();
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void onGameTick() {
        // While sleeping no task runs, and the current task stays as it was.
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            boolean acted = task.run();
            // Sleep asked for by a task that did not act counts too; it is zeroed after reading so
            // it is not added again on a later tick.
            sleepTicks += task.sleepTicks;
            task.sleepTicks = 0;
            if (acted) {
                currentTask = task;
                return;
            }
        }
    }

    public String getCurrentTask() {
        // Null until some task has acted; after that it names the last task that acted, even if no
        // task acts on later ticks.
        return currentTask == null ? null : currentTask.getClass().getAnnotation(TaskDescriptor.class).name();
    }
}
