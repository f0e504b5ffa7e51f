/*
 * Declares one custom permission name as a string constant, nested in a permission class.
 */
package com.brarador.dszn.baidu;

public final class Manifest {
  public static final class permission {
    public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.tmgp.dszn.baidu";
  }
}
