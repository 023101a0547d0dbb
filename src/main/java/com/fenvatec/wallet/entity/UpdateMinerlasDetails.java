/*
 * Plain holder of editable ore fields, including id, coordinates, name, price, power,
 * introductions, addresses and command, all as strings; it does not extend BaseEntity.
 */
package com.fenvatec.wallet.entity;


public class UpdateMinerlasDetails {

    public String id;
    public String latitude;
    public String longitude;
    public String oreName;
    public String orePrice;
    public String orePower;
    public String introductions;
    public String appendAddress;
    public String oreAddress;
    public String command;
    public String forecastPower;
}
