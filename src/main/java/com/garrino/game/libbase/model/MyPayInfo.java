/*
 * Plain holder for one product to pay for, filled field by field by the caller.
 */
package com.garrino.game.libbase.model;

public class MyPayInfo {
    public String id;
    public String name;
    // whole yuan
    public int price;
    // the Unity object and method that get the PayResult
    public String callbackobj;
    public String callbackfun;
}
