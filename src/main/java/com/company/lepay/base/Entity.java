/*
 * Serializable base class holding one private integer id with no accessor.
 */
package com.company.lepay.base;

import java.io.Serializable;

public class Entity implements Serializable {
  private int entityId;
}
