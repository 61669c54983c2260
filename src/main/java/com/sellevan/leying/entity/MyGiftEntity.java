/*
 * Extends gift data with a mine count and a selection flag.
 */
package com.sellevan.leying.entity;

public class MyGiftEntity extends GiftEntity {

    public int mine;

    public boolean isSelect = false;

}
