package model;

/**
 * An element of the sets SetProvider hands out; no members are read from it.
 */
public class Entry {
}
