/*
 * Shared base giving each model an int id from JSON "id"; only -1 counts as invalid, so 0 passes.
 */
package com.sellevan.leying.model;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BaseModel {
    public final static int INVALID_ID = -1;

    @JSONField(name = "id")
    public int id;

    public static boolean isValidID(int id) {
        return id != INVALID_ID;
    }
}
