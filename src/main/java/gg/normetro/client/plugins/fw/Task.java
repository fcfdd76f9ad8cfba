package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    /**
     * @return true when the task acted, which ends the game tick
     */
    public abstract boolean run();

    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
