package com.sellevan.leying.di.component;

/**
 * Declares no fields, methods or annotations, so Dagger generates nothing for it.
 */
public class UserComponent {
}
