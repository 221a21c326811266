package com.cynono.storelm.ui.activity.wuye.car;

/**
 * A key of the licence-plate keyboard: what it shows and the code it types (the character's
 * code point; -1 deletes, -10 closes the keyboard).
 */
public class KeyItem {
    private final String label;
    private final int code;

    public KeyItem(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
