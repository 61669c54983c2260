/*
 * Common serializable root that gives every entity a string id.
 */
package com.sellevan.leying.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 6533246604967591250L;
	public String id;
}
