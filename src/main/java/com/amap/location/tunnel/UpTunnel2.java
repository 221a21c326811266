/*
 * Gives callers on any thread a front end to the upload tunnels. Public send methods become
 * messages that one worker thread hands, one at a time, to a TunnelDispatcher. The worker thread
 * starts in the constructor; until its looper is ready, messages are buffered under the lock and
 * replayed once the handler exists. pause sets a closed flag that drops new data and commands on
 * the caller's side, while the worker unregisters the phone listener and pauses the tunnels;
 * resume reverses both. Phone status changes come back into the same queue as state-update
 * messages.
 */
package com.amap.location.tunnel;

import com.amap.location.upload.TunnelConfig;
import com.amap.location.upload.command.Command;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class UpTunnel2 {

    /**
     * Zero-length array used only as a monitor. It guards sendMessage's choice between sending and
     * buffering, and the setup and replay in the looper callback.
     */
    private final Object lock = new byte[0];

    private TunnelDispatcher dispatcher;
    private AmapLooper looper;
    private AmapHandler handler;
    private AmapHandlerThread handlerThread;

    /**
     * Holds messages sent before the handler exists; it is filled and drained only while holding
     * lock.
     */
    private ArrayList<PendingMessage> pendingMessages = new ArrayList<PendingMessage>();
    /**
     * Checked by the send methods and sendCommand before queuing anything. Messages from pause and
     * resume are queued regardless of it.
     */
    private boolean closed = false;
    private TunnelState state;

    /**
     * Runs on the worker thread, so every dispatcher call below is serialized. Once message 13 is
     * handled, destroyed stays true and every later message is ignored.
     */
    class MessageHandler implements OnHandleMessage {

        private boolean destroyed;

        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (destroyed) {
                return;
            }

            if (what == 10) {
                dispatcher.dispatch(what, arg1, arg2, obj);
            } else if (what == 11) {
                dispatcher.updateState();
            } else if (what == 12) {
                Command command = (Command) obj;
                dispatcher.handleCommand(command);
            } else if (what == 13) {
                destroyed = true;
                // Clears everything still queued before flushing, so writes waiting behind the
                // shutdown message are discarded rather than dispatched.
                handler.removeCallbacksAndMessages(null);
                dispatcher.flush();
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneListener);
                // 通过post在队列中退出looper
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.getLooper().quit();
                        } catch (Throwable e) {
                            ALLog.d(e);
                        }
                    }
                });
            } else if (what == 14) {
                // Unregisters the listener so no state-change messages arrive while paused; case
                // 15 re-registers it on the worker looper before resuming the tunnels.
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneListener);
                dispatcher.pause();
            } else if (what == 15) {
                AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneListener, looper);
                dispatcher.resume();
            }
        }
    }

    private static class PendingMessage {
        public int what;
        public int arg1;
        public int arg2;
        public Object obj;

        public PendingMessage(int what, int arg1, int arg2, Object obj) {
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.obj = obj;
        }
    }

    /**
     * 这里使用消息机制保证顺序，lock用于保证数据的正确读取
     */
    public UpTunnel2(final TunnelConfig config) {
        // With a null config no worker thread is started. handler then stays null, sends are only
        // buffered, and getDelay keeps returning -1.
        if (config == null) {
            return;
        }

        handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread("UpTunnelWorkThread",
                0, new OnLooperPrepared() {

            @Override
            public void onAmapLooperPrepared(AmapLooper looper) {
                // Everything is built inside the lock. A concurrent sendMessage therefore either
                // buffers before this block or waits and then finds the handler. Buffered messages
                // are sent in the order they were added, and then the buffer is cleared.
                synchronized (lock) {
                    state = new TunnelState();
                    UpTunnel2.this.looper = looper;
                    handler = AmapContext.getHandlerThreadManager().createHandler(UpTunnel2.this.looper, new MessageHandler());
                    dispatcher = new TunnelDispatcher();
                    dispatcher.init(state, config, UpTunnel2.this.looper);
                    registerPhoneListener();
                    for (PendingMessage msg : pendingMessages) {
                        handler.sendMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                    }
                    pendingMessages.clear();
                }
            }
        });
        handlerThread.start();
    }

    /**
     * Asks for status changes for action 4 only. onChange ignores any other action and sends
     * message 11 so the worker runs updateState. It is registered only after handler is created.
     */
    private PhoneStatListener phoneListener = new PhoneStatListener() {

        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(long action, JSONObject obj) {
            if (action == getAction()) {
                handler.sendMessage(11);
            }

        }
    };

    /**
     * 发送消息到队列中
     */
    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        // handler已创建时直接发送，否则加锁后再判断，未创建则先缓存
        AmapHandler t = handler;
        // Reading handler once into a local skips the lock on the common path after setup. The
        // locked recheck catches a handler created between that read and taking the lock.
        if (t != null) {
            t.sendMessage(what, arg1, arg2, obj);
        } else {
            synchronized (lock) {
                if (handler != null) {
                    handler.sendMessage(what, arg1, arg2, obj);
                } else {
                    PendingMessage message = new PendingMessage(what, arg1, arg2, obj);
                    pendingMessages.add(message);
                }
            }
        }
    }

    // 注册
    private void registerPhoneListener() {
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneListener, looper);
    }

    public void pause() {
        closed = true;
        sendMessage(14, 0, 0, null);
    }

    public void resume() {
        closed = false;
        sendMessage(15, 0, 0, null);
    }

    /**
     * Index writes use arg1 1 and reach the cell tunnel; like the other send methods, they are
     * dropped while closed.
     */
    public void sendIndex(int index) {
        if (!closed) {
            sendMessage(10, 1, index, null);
        }
    }

    /**
     * Routes with arg1 5, which the dispatcher sends to the sensor tunnel. sendBytes uses arg1 2
     * for the byte tunnel, and sendText uses arg1 4 for the wifi tunnel.
     */
    public void sendData(int type, byte[] bytes) {
        if (!closed) {
            sendMessage(10, 5, type, bytes);
        }
    }

    public void sendText(int type, String txt) {
        if (!closed) {
            sendMessage(10, 4, type, txt);
        }
    }

    public void sendBytes(int type, byte[] bytes) {
        if (!closed) {
            sendMessage(10, 2, type, bytes);
        }
    }

    /**
     * Null commands, and any command while closed, are dropped. The -1 arguments are unused
     * because the worker passes only obj to handleCommand.
     */
    public void sendCommand(Command command) {
        if (closed || command == null) {
            return;
        }
        sendMessage(12, -1, -1, command);
    }

    /**
     * 从状态中获取对应类型的值，未初始化时返回-1
     */
    public long getDelay(int type) {
        // Reading the field into a local keeps the null check and the call on the same object.
        // Before the looper callback creates the state, the result is -1.
        TunnelState state = this.state;
        return state != null ? state.getDelay(type) : -1L;
    }

}
