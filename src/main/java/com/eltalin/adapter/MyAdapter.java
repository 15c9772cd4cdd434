package com.eltalin.adapter;

/**
 * HomeAct declares a field of this type but never creates or uses one.
 */
public class MyAdapter {
}
