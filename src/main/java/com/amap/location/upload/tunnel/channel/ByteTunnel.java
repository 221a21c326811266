package com.amap.location.upload.tunnel.channel;

import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.security.Base64;
import com.amap.location.tunnel.TunnelState;
import com.amap.location.upload.TunnelConfig;
import com.amap.location.uptunnel.db.UpTunnelDbProvider;
import com.amap.location.uptunnel.model.UpTunnelNetResult;
import com.amap.location.uptunnel.net.UpTunnelNetHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One channel of the up-tunnel, run on its looper. What is written to it is held in memory until
 * flush moves it into its table (UpTunnelDbProvider; 1 count, 2 event, 3 key_log, 4 log,
 * 5 data_block). Every interval of its config, while the phone has a data connection, it posts all
 * its records in one body, {"channel": type, "records": [{"type", "value", "time"}, ...]}
 * (UpTunnelNetHelper); it posts at once when the connection comes back or a command asks. Records
 * the server took are deleted; after a post it did not take, they stay for the next, which waits
 * twice as long as the last (at most MAX_DELAY).
 */
public class ByteTunnel {
    private static final String[] TABLES = {"", "count", "event", "key_log", "log", "data_block"};
    private static final long MAX_DELAY = 4 * 3600 * 1000L;
    private static final int TIMEOUT = 15000;

    private final List<AmapContentValues> buffer = new ArrayList<>();
    private TunnelState state;
    private TunnelConfig.ChannelConfig config;
    private int type;
    private AmapHandler handler;
    private int network;
    private boolean paused;

    private final Runnable upload = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            flush();
            if (network != 0) {
                send();
            }
            handler.postDelayed(this, state.getDelay(type));
        }
    };

    public void init(TunnelState state, TunnelConfig.ChannelConfig config, int type, AmapLooper looper) {
        this.state = state;
        this.config = config;
        this.type = type;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        network = state.getState();
        state.setDelay(type, config.interval);
        handler.postDelayed(upload, config.interval);
    }

    public void write(int recordType, byte[] data) {
        if (data != null) {
            add(recordType, Base64.encodeToString(data, 2));
        }
    }

    protected void add(int recordType, Object value) {
        AmapContentValues values = new AmapContentValues();
        values.put("type", recordType);
        values.put("value", value);
        values.put("time", AmapContext.getPlatformStatus().getCurrentTimeMillis());
        buffer.add(values);
    }

    /**
     * Moves the records held in memory into the table.
     */
    public void flush() {
        UpTunnelDbProvider db = UpTunnelDbProvider.getInstance();
        if (db != null) {
            for (AmapContentValues values : buffer) {
                db.insert(TABLES[type], values);
            }
            buffer.clear();
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(upload);
        flush();
    }

    public void resume() {
        paused = false;
        handler.removeCallbacks(upload);
        handler.postDelayed(upload, state.getDelay(type));
    }

    /**
     * The data connection changed (TunnelState.getState()).
     */
    public void updateState(int network) {
        boolean back = this.network == 0 && network != 0;
        this.network = network;
        if (back) {
            onCommand();
        }
    }

    /**
     * Posts what the channel holds now, unless it is paused.
     */
    public void onCommand() {
        if (!paused) {
            handler.post(upload);
        }
    }

    private void send() {
        UpTunnelDbProvider db = UpTunnelDbProvider.getInstance();
        IAmapCursor cursor = db == null ? null : db.query(TABLES[type], new String[] {"ID", "type", "value", "time"}, null, null, null, null);
        if (cursor == null) {
            return;
        }
        JSONArray records = new JSONArray();
        long lastId = 0;
        try {
            if (cursor.moveToFirst()) {
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                    records.put(new JSONObject().put("type", cursor.getInt(1)).put("value", cursor.getString(2))
                            .put("time", cursor.getLong(3)));
                }
            }
            if (records.length() == 0) {
                return;
            }
            byte[] body = new JSONObject().put("channel", type).put("records", records).toString()
                    .getBytes(StandardCharsets.UTF_8);
            UpTunnelNetResult result = UpTunnelNetHelper.postCompressed(config.url, body, TIMEOUT);
            if (result == UpTunnelNetResult.SUCCESS) {
                db.delete(TABLES[type], "ID <= ?", new String[] {String.valueOf(lastId)});
                state.setDelay(type, config.interval);
            } else {
                state.setDelay(type, Math.min(2 * state.getDelay(type), MAX_DELAY));
            }
        } catch (Exception e) {
            // a record that cannot be written as JSON: the channel tries again next time
        } finally {
            cursor.close();
        }
    }
}
