/*
 * Single-method callback that passes two ints, lastres and count.
 */
package com.galvozo.mdgroup;

public interface IEventEnd {
    void eventEnd(int lastres, int count);
}
