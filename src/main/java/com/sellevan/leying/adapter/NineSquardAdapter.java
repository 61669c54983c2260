/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.sellevan.leying.adapter;

public class NineSquardAdapter {



}
