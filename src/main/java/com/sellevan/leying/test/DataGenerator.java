/*
 * Declares an empty class with no fields or methods.
 */
package com.sellevan.leying.test;

public class DataGenerator {
}
