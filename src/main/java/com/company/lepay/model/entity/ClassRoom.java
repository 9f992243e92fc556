package com.company.lepay.model.entity;

/**
 * @description 教室（ClassroomInfoRep 的楼层列表）；没有读取任何字段
 */
public class ClassRoom {
}
