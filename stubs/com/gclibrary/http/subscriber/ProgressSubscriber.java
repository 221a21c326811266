/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.http.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.gclibrary.http.model.Result;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.util.Tools;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscribes one request: shows a progress dialog while it runs (where asked), ends a list's
 * refresh or load-more when it ends, and hands the answer to the listener. A Result whose code is
 * not 1 goes to onError as an exception carrying its msg; so do network and parse failures.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ProgressSubscriber<T> extends Subscriber<T> {

    private final Context context;
    private final IOnNextListener listener;
    private final boolean showProgress;
    private final boolean cancelable;
    private RefreshUtil refreshUtil;
    private Dialog progress;

    public ProgressSubscriber(Context context, IOnNextListener listener) {
        this(context, true, true, listener);
    }

    public ProgressSubscriber(Context context, boolean showProgress, IOnNextListener listener) {
        this(context, showProgress, true, listener);
    }

    /** The list's own refresh indicator shows the request, so no dialog. */
    public ProgressSubscriber(Context context, RefreshUtil refreshUtil, IOnNextListener listener) {
        this(context, false, true, listener);
        this.refreshUtil = refreshUtil;
    }

    /** cancelable: the back key closes the progress dialog and drops the request. */
    public ProgressSubscriber(Context context, boolean showProgress, boolean cancelable, IOnNextListener listener) {
        this.context = context;
        this.showProgress = showProgress;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progress = new Dialog(context);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(new ProgressBar(context));
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setCancelable(cancelable);
            progress.setCanceledOnTouchOutside(false);
            progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    unsubscribe();
                    end();
                }
            });
            Tools.showDialog(progress);
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof Result && ((Result) t).code != 1) {
            end();
            unsubscribe();
            listener.onError(new Exception(((Result) t).msg));
            return;
        }
        listener.onNext(t);
    }

    @Override
    public void onCompleted() {
        end();
    }

    @Override
    public void onError(Throwable e) {
        end();
        listener.onError(readable(e));
    }

    private void end() {
        Tools.dimssDialog(progress);
        progress = null;
        if (refreshUtil != null) {
            refreshUtil.completeRefreshAndLoad();
        }
    }

    /** Network and parse failures get a message a person can read; the cause stays attached. */
    private static Throwable readable(Throwable e) {
        if (e instanceof HttpException) {
            return new Exception("服务器错误 (HTTP " + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof IOException) {
            return new Exception("网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException) {
            return new Exception("数据解析失败", e);
        }
        return e;
    }
}
