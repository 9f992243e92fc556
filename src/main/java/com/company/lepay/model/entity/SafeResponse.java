/*
 * Wraps a list of MjDetail records with an is_new flag. The flag is an int, so code must compare
 * it with 1 or 0 rather than treat it as a boolean.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description 闸机信息
 */
public class SafeResponse implements Serializable {
    /**
     * new：1-新数据，0-老数据
     */
    private int is_new;
    private List<MjDetail> list;

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setList(List<MjDetail> list) {
        this.list = list;
    }

    public int getIs_new() {
        return is_new;
    }

    public List<MjDetail> getList() {
        return list;
    }
}
