/*
 * Holds a province and its list of cities as read from the region list; each city carries a name,
 * code, coordinates and address, all as text. Unlike the province, City has setters, so its fields
 * can be changed after parsing.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * A province of the region list (assets), with its cities.
 */
public class Province {
    private String name;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    public static class City {
        private String name;
        private String code;
        /**
         * Latitude and longitude are strings, so callers must parse them before any numeric use.
         */
        private String latitude;
        private String longitude;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
