/*
 * Holds one feedback category, pairing a display label with its numeric id.
 */
package com.company.lepay.model.entity;

/**
 * @description 意见类型
 */
public class OpinionsInfo {

    private String label;
    private int typeId;

    public String getLabel() {
        return label;
    }

    public int getTypeId() {
        return typeId;
    }
}
