/*
 * Requires implementers to be Serializable and to return a name string.
 */
package com.evvofen.yumeng.bean;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
