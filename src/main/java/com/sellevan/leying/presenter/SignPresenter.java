/*
 * Declares SignPresenter, an empty class with no fields or methods.
 */
package com.sellevan.leying.presenter;

public class SignPresenter {
}
