package com.cynono.storelm.binding;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the holder's @Bind fields with the views of root that have their ids.
 */
public class ViewBinder {

    public static void bind(Object holder, View root) {
        for (Field field : holder.getClass().getDeclaredFields()) {
            Bind bind = field.getAnnotation(Bind.class);
            if (bind != null) {
                field.setAccessible(true);
                try {
                    field.set(holder, root.findViewById(bind.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
