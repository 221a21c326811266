package com.cynono.storelm.ui.activity.wuye;

import static com.cynono.storelm.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.cynono.storelm.AppTestSupport;
import com.cynono.storelm.R;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The property's record screens as a user reads them (a tab's list, one of its rows), and the
 * rows the API replacement keeps, which the tests also change as the property's office does.
 */
final class Records {
    private Records() {
    }

    /** The list of the records screen's page given "type" (its tab index). */
    static RecyclerView tab(FragmentActivity records, int type) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type) {
                return ((JRecyclerView) f.getView().findViewById(R.id.jrv)).getRecyclerView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first row of the list whose view id shows the text, once it has loaded. */
    static View rowShowing(RecyclerView list, int id, String shown) {
        View[] found = new View[1];
        waitUntil(shown, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                if (shown.equals(text(row, id))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The house list of a screen that asks which house first, once it has count rows. */
    static ListView houses(android.app.Activity screen, int count) {
        ListView list = screen.findViewById(R.id.hy_listview);
        waitUntil("my houses", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on the left of a star bar: one star. */
    static void touch(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
        }
    }

    /** The last row of the stored table whose field holds the value. */
    static JsonObject stored(String table, String field, String value) throws Exception {
        JsonObject found = null;
        for (JsonElement e : AppTestSupport.server().data.getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new AssertionError("no " + table + " row with " + field + " " + value);
        }
        return found;
    }
}
