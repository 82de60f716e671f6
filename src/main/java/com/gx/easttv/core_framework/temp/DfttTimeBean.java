/*
 * Serializable data holder with public fields for a timestamp, a number, city and province names
 * and a province id. Position nests another instance, and toString prints every field, recursing
 * into position.
 */
package com.gx.easttv.core_framework.temp;

import java.io.Serializable;

public class DfttTimeBean implements Serializable {
    public long ts = 0;
    public int number = 0;
    public DfttTimeBean position = null;
    public String cityname;
    public int pro_id = 0;
    public String provname;

    @Override
    public String toString() {
        return "DfttTimeBean{" +
                "ts=" + ts +
                ", number=" + number +
                ", position=" + position +
                ", cityname='" + cityname + '\'' +
                ", pro_id=" + pro_id +
                ", provname='" + provname + '\'' +
                '}';
    }
}
