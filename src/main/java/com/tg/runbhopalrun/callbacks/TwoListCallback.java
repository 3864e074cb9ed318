/*
 * Delivers a Category list and a String list together in one call.
 */
package com.tg.runbhopalrun.callbacks;

import com.tg.runbhopalrun.model.Category;

import java.util.List;

public interface TwoListCallback {
    void onTwoListsLoaded(List<Category> firstItems, List<String> secondItems);
}
