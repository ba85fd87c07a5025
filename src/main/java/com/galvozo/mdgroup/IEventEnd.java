package com.galvozo.mdgroup;

/**
 * Callback reporting that an event ended, with two int identifiers.
 */
public interface IEventEnd {
    abstract void eventEnd(int Id1, int Id2);
}
