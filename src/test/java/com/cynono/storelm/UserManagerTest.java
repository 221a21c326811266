/*
 * Checks the search history that UserManager keeps: newest first, at most ten words, no repeats,
 * and apart from the order history.
 */
package com.cynono.storelm;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void searchHistoryKeepsTheNewestTenOnceEachAndApartFromOrders() {
        UserManager users = UserManager.getUserManager();
        for (int i = 1; i <= 11; i++) {
            users.addHistoryWord("w" + i);
        }
        // Re-adding w5 moves it to the front without a second copy, w1, the oldest of eleven, has
        // dropped out, and the empty word adds nothing.
        users.addHistoryWord("w5");
        users.addHistoryWord("");
        users.addHistoryWord_Order("order");
        assertEquals(Arrays.asList("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"),
                users.getHistroys());
        assertEquals(Arrays.asList("order"), users.getHistroys1());
    }
}
