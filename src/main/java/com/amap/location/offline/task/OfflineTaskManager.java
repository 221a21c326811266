package com.amap.location.offline.task;

import com.amap.location.offline.engine.cache.CellCacheEntry;
import com.amap.location.offline4.DownloadExecutor;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The cells that locating met and the offline data lacks, or holds expired: they wait here, at
 * most 50, for the downloader's next round of tasks, which fetches them at once whatever their
 * frequency, through the DownloadExecutor that registered itself.
 */
public class OfflineTaskManager {
    private static final int MAX_PENDING = 50;
    private static volatile OfflineTaskManager instance;
    private final Set<String> pending = new LinkedHashSet<>();
    private DownloadExecutor executor;

    public static OfflineTaskManager getInstance() {
        if (instance == null) {
            synchronized (OfflineTaskManager.class) {
                if (instance == null) {
                    instance = new OfflineTaskManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setExecutor(DownloadExecutor executor) {
        this.executor = executor;
    }

    public synchronized void submitCell(CellCacheEntry record) {
        if (!TextUtils.isEmpty(record.originId) && (!record.found || record.expired) && pending.size() < MAX_PENDING) {
            pending.add(record.originId);
        }
    }

    /**
     * Fetches the waiting cells; they are dropped whether or not the server has them.
     */
    public void runPendingTasks() {
        List<String> cells;
        DownloadExecutor current;
        synchronized (this) {
            cells = new ArrayList<>(pending);
            pending.clear();
            current = executor;
        }
        if (!cells.isEmpty() && current != null) {
            current.downloadCells(cells);
        }
    }
}
