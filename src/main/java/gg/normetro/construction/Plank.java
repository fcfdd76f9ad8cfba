package gg.normetro.construction;

public enum Plank {
    NORMAL(1511, 960),
    OAK(1521, 8778),
    TEAK(6333, 8780),
    MAHOGANY(6332, 8782);

    private final int logId;
    private final int plankId;

    Plank(int logId, int plankId) {
        this.logId = logId;
        this.plankId = plankId;
    }

    public int getLogId() {
        return logId;
    }

    public int getPlankId() {
        return plankId;
    }
}
