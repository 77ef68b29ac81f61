/*
 * Holds the city from a location look-up, nested as result.addressComponent.city. Unlike the other
 * answers it does not extend RequestWrapEntity, so its success test is its own status string.
 */
package com.calvevia.main.home.entity;

/**
 * Answer of the map look-up of a location: status "OK" and the city of the address.
 */
public class CityEntity {
    /**
     * Check status with equals before reading result; result, addressComponent and city can each
     * be null when the answer lacks them.
     */
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }

        public static class AddressComponentBean {
            private String city;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
