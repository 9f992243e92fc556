/*
 * Groups classrooms by floor: the outer list holds FloorList entries, each pairing a floor name
 * with its list of ClassRoom objects.
 */
package com.company.lepay.model.entity;

import java.util.List;

public class ClassroomInfoRep {
    private List<FloorList> list;

    public void setList(List<FloorList> list) {
        this.list = list;
    }

    public List<FloorList> getList() {
        return list;
    }

    /**
     * A non-static inner class, so creating a FloorList needs an enclosing ClassroomInfoRep
     * instance.
     */
    public class FloorList {
        /**
         * 楼层信息
         */
        private String name;
        /**
         * 教室信息
         */
        private List<ClassRoom> list;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setList(List<ClassRoom> list) {
            this.list = list;
        }

        public List<ClassRoom> getList() {
            return list;
        }
    }
}
